/*
 * Holds thirteen shared content singletons, each wrapped once in S.a_2 with its own int key and
 * false, and exposes them through getters. Fields typed Function3 wrap the three-argument scope
 * singletons and fields typed Function2 wrap the two-argument ones, so S.a_2 must satisfy both
 * interfaces.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$TvAppKt {
    public static final ComposableSingletons$TvAppKt INSTANCE = new ComposableSingletons$TvAppKt();
    /**
     * Field suffixes do not match class suffixes. lambda_1 wraps $1, lambda_10 wraps $2 and
     * lambda_11 wraps $3, on through lambda_2 wrapping $6, so check the wrapped INSTANCE rather
     * than the number when choosing one.
     */
    public static Function3 lambda_1 = new S.a_2(1400343610, ComposableSingletons$TvAppKt$1.INSTANCE, false);
    /**
     * lambda_10 and lambda_6 both yield the cancel string, and lambda_5 and lambda_9 both yield
     * add, through different singletons and keys. Swapping one for its twin changes the key handed
     * to S.a_2.
     */
    public static Function3 lambda_10 = new S.a_2(-1805736670, ComposableSingletons$TvAppKt$2.INSTANCE, false);
    public static Function2 lambda_11 = new S.a_2(-711506627, ComposableSingletons$TvAppKt$3.INSTANCE, false);
    public static Function2 lambda_12 = new S.a_2(-1997811454, ComposableSingletons$TvAppKt$4.INSTANCE, false);
    public static Function3 lambda_13 = new S.a_2(1985937533, ComposableSingletons$TvAppKt$5.INSTANCE, false);
    public static Function3 lambda_2 = new S.a_2(516834620, ComposableSingletons$TvAppKt$6.INSTANCE, false);
    public static Function2 lambda_3 = new S.a_2(1488109633, ComposableSingletons$TvAppKt$7.INSTANCE, false);
    public static Function2 lambda_4 = new S.a_2(1046355138, ComposableSingletons$TvAppKt$8.INSTANCE, false);
    public static Function3 lambda_5 = new S.a_2(1552651401, ComposableSingletons$TvAppKt$9.INSTANCE, false);
    public static Function3 lambda_6 = new S.a_2(1970540103, ComposableSingletons$TvAppKt$10.INSTANCE, false);
    public static Function2 lambda_7 = new S.a_2(-632372702, ComposableSingletons$TvAppKt$11.INSTANCE, false);
    public static Function3 lambda_8 = new S.a_2(36888980, ComposableSingletons$TvAppKt$12.INSTANCE, false);
    public static Function3 lambda_9 = new S.a_2(100666596, ComposableSingletons$TvAppKt$13.INSTANCE, false);

    /**
     * The fields are static and not final, so each getter returns whatever the field holds at call
     * time. The getters are instance methods reached through INSTANCE.
     */
    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function3 getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function2 getLambda_3$app_release() {
        return lambda_3;
    }

    public final Function2 getLambda_4$app_release() {
        return lambda_4;
    }

    public final Function3 getLambda_5$app_release() {
        return lambda_5;
    }

    public final Function3 getLambda_6$app_release() {
        return lambda_6;
    }

    public final Function2 getLambda_7$app_release() {
        return lambda_7;
    }

    public final Function3 getLambda_8$app_release() {
        return lambda_8;
    }

    public final Function3 getLambda_9$app_release() {
        return lambda_9;
    }

    public final Function3 getLambda_10$app_release() {
        return lambda_10;
    }

    public final Function2 getLambda_11$app_release() {
        return lambda_11;
    }

    public final Function2 getLambda_12$app_release() {
        return lambda_12;
    }

    public final Function3 getLambda_13$app_release() {
        return lambda_13;
    }
}

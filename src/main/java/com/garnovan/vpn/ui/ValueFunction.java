/*
 * Adapts a captured no-argument function into a one-argument Kotlin function. The argument is
 * unboxed to a boolean and passed with the captured function to runActionWithFlag for kind 0, or
 * to profileRowChecked otherwise.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Dispatches a (callback, boolean) action chosen by kind.
public final class ValueFunction implements Function1 {

    public final Function0 callback;
    public final int kind;

    public ValueFunction(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o) {
        int kind = this.kind;
        // Unboxing throws for a null or non-Boolean argument.
        boolean flag = (Boolean) o;
        switch (kind) {
            case 0:
                return GarnovanAppKt.runActionWithFlag(callback, flag);
            default:
                return GarnovanAppKt.profileRowChecked(callback, flag);
        }
    }
}

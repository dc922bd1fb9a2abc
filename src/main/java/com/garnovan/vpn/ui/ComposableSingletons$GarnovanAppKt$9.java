/*
 * Draws the icon returned by l2.d_2.F() with a null content description, unlike the other icon
 * lambdas that pass a localized string.
 */
package com.garnovan.vpn.ui;

import H.S1_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$9 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$9 INSTANCE = new ComposableSingletons$GarnovanAppKt$9();

    public ComposableSingletons$GarnovanAppKt$9() {
    }

    @Override // Function2
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(K.m_2 composer, int i) {
        if ((i & 3) == 2) {
            K.q_2 composerImpl = (K.q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        // 48 is passed here where the other icon lambdas pass 0, while the last value stays 12.
        S1_2.b(l2.d_2.F(), null, null, 0L, composer, 48, 12);
    }
}

/*
 * Renders the title for an external link, taken from R.string.external_link_title via a.a_2.N.
 * Every other A3.b argument keeps the values the sibling text lambdas pass.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$7 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$7 INSTANCE = new ComposableSingletons$GarnovanAppKt$7();

    public ComposableSingletons$GarnovanAppKt$7() {
    }

    @Override // Function2
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(K.m_2 composer, int i) {
        // The early return needs both (i & 3) == 2 and x() being true. For i = 2 with x() false,
        // the title is still drawn.
        if ((i & 3) == 2) {
            K.q_2 composerImpl = (K.q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        A3.b(a.a_2.N(composer, R.string.external_link_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}

/*
 * Supplies text-button content. The typed invoke fetches the cancel string with a.a_2.N and passes
 * it to A3.b; all other arguments stay fixed.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;

final class ComposableSingletons$TvAppKt$10 implements K1.f_2 {
    public static final ComposableSingletons$TvAppKt$10 INSTANCE = new ComposableSingletons$TvAppKt$10();

    public ComposableSingletons$TvAppKt$10() {
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The generic entry casts scope and composer, unboxes the flags and returns w1.m_2.a.
        invoke((s.T_2) scope, (K.m_2) composer, ((Number) changed).intValue());
        return w1.m_2.a;
    }

    public final void invoke(s.T_2 textButtonScope, K.m_2 composer, int i) {
        L1.k_2.e("$this$TextButton", textButtonScope);
        // Only bits 0 and 4 of i count. i = 16 yields 16, so x() decides whether L() replaces the
        // text; i = 17 yields 17 and always emits it.
        if ((i & 17) != 16 || !((K.q_2) composer).x()) {
            A3.b(a.a_2.N(composer, ResourceIds.string.cancel), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((K.q_2) composer).L();
        }
    }
}

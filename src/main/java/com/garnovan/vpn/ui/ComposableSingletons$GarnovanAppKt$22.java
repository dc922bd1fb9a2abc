/*
 * Passes c_2.x() and the cd_more string to S1_2.b, exactly as the other cd_more callback does. The
 * single INSTANCE is reached through the generic two-argument invoke, which casts and forwards.
 */
package com.garnovan.vpn.ui;

import H.S1_2;

import com.garnovan.vpn.ResourceIds;

import n0.c_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$22 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$22 INSTANCE = new ComposableSingletons$GarnovanAppKt$22();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * A changed value of 2 may lead to L() and an early return. Any value whose low two bits are
     * not 10 in binary goes straight to S1_2.b.
     */
    public final void invoke(K.m_2 composer, int changed) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 3) == 2) {
            K.q_2 composerImpl = (K.q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        S1_2.b(c_2.x(), a.a_2.N(composer, ResourceIds.string.cd_more), null, 0L, composer, 0, 12);
    }

    public ComposableSingletons$GarnovanAppKt$22() {}
}

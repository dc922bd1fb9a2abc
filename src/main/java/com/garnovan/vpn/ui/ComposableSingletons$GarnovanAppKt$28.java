/*
 * Emits the subscription_name_title text. A single INSTANCE is shared, and the generic invoke
 * casts and forwards to the typed invoke, which resolves the resource through a.a_2.N and passes
 * it to A3.b.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$28 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$28 INSTANCE = new ComposableSingletons$GarnovanAppKt$28();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Only a masked value of 2, for example from changed 2 or 6, lets composerImpl.x() trigger L()
     * and an early return.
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
        A3.b(a.a_2.N(composer, ResourceIds.string.subscription_name_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$GarnovanAppKt$28() {}
}

/*
 * Emits the share_servers text as a reusable, stateless INSTANCE. The two-argument Object invoke
 * casts and forwards, then returns Unit.INSTANCE no matter whether the typed call skipped.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$19 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$19 INSTANCE = new ComposableSingletons$GarnovanAppKt$19();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * When changed is 3, the mask gives 3, not 2, so composerImpl.x() is never consulted and A3.b
     * always runs.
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
        A3.b(a.a_2.N(composer, ResourceIds.string.share_servers), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$GarnovanAppKt$19() {}
}

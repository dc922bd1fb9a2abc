/*
 * Emits the ping_servers text. The generic invoke casts the composer to K.m_2 and calls the typed
 * invoke, which resolves the resource through a.a_2.N and hands it to A3.b with default arguments.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$18 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$18 INSTANCE = new ComposableSingletons$GarnovanAppKt$18();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * A changed value of 6 gives 6 & 3 = 2, so the skip path is still considered even though bit 2
     * is set.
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
        A3.b(a.a_2.N(composer, ResourceIds.string.ping_servers), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$GarnovanAppKt$18() {}
}

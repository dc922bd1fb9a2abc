/*
 * Emits the connect text from a single shared INSTANCE. The generic invoke casts to K.m_2 and int
 * and forwards, and the typed invoke resolves the resource through a.a_2.N before calling A3.b.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$24 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$24 INSTANCE = new ComposableSingletons$GarnovanAppKt$24();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * A changed value of 0 masks to 0, not 2, so the text is always emitted in that case.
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
        A3.b(a.a_2.N(composer, ResourceIds.string.connect), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$GarnovanAppKt$24() {}
}

/*
 * Emits the scan_qr text. A single INSTANCE is shared, and the Object-typed invoke unboxes the int
 * and forwards to the typed invoke, which calls A3.b with the resolved string and default
 * arguments.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$2 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$2 INSTANCE = new ComposableSingletons$GarnovanAppKt$2();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The composer is cast to K.q_2 only inside the skip branch. A changed value that does not
     * mask to 2 therefore never needs that cast.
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
        A3.b(a.a_2.N(composer, ResourceIds.string.scan_qr), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$GarnovanAppKt$2() {}
}

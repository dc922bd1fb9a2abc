/*
 * Emits the vpn_disclosure_title text. One stateless INSTANCE is shared, and the Object-typed
 * invoke unboxes the number, so a non-Number argument throws ClassCastException before anything is
 * rendered.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$23 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$23 INSTANCE = new ComposableSingletons$GarnovanAppKt$23();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The early return depends on both the mask result 2 and composerImpl.x(). If either check
     * fails, A3.b runs with the resolved title.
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
        A3.b(a.a_2.N(composer, ResourceIds.string.vpn_disclosure_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$GarnovanAppKt$23() {}
}

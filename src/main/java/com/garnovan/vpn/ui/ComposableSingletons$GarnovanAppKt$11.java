/*
 * Emits the profile_locked_body text as a stateless, shared INSTANCE. The generic invoke unboxes
 * its Number argument, so a non-Number throws ClassCastException before the typed invoke runs.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$11 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$11 INSTANCE = new ComposableSingletons$GarnovanAppKt$11();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * With changed equal to 2, the masked value is 2 and composerImpl.x() decides whether L() is
     * called and rendering skipped. Any other low-bit pattern renders.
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
        A3.b(a.a_2.N(composer, ResourceIds.string.profile_locked_body), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$GarnovanAppKt$11() {}
}

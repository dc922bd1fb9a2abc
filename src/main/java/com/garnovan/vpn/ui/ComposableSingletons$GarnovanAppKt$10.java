/*
 * Emits the profile_locked_title text from a single reusable INSTANCE. The Object-typed invoke
 * casts the composer, unboxes the number and returns Unit.INSTANCE, while the typed invoke resolves the
 * resource through a.a_2.N and hands it to A3.b.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$10 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$10 INSTANCE = new ComposableSingletons$GarnovanAppKt$10();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Only bits 0 and 1 of changed count here. A value of 2 may return early, and 3 or 0 always
     * goes on to A3.b.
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
        A3.b(a.a_2.N(composer, ResourceIds.string.profile_locked_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$GarnovanAppKt$10() {}
}

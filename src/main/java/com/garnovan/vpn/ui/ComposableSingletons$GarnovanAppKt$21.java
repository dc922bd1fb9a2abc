/*
 * Emits the delete_subscription text. The stateless INSTANCE is reused, and the Object-typed
 * invoke casts, forwards and returns Unit.INSTANCE, while the typed invoke may return early before
 * reaching A3.b.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$21 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$21 INSTANCE = new ComposableSingletons$GarnovanAppKt$21();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Bits 0 and 1 decide the skip test. A changed value of 10 masks to 2 and can skip, while 11
     * masks to 3 and always renders.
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
        A3.b(a.a_2.N(composer, ResourceIds.string.delete_subscription), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$GarnovanAppKt$21() {}
}

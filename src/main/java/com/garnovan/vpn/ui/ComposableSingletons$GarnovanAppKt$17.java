/*
 * Emits the update_subscription text from one shared, stateless INSTANCE. The Object-typed invoke
 * unboxes the number, so passing something that is not a Number fails with ClassCastException.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$17 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$17 INSTANCE = new ComposableSingletons$GarnovanAppKt$17();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Only when the low two bits of changed are 10 in binary, for example changed equal to 2, can
     * composerImpl.x() lead to L() and an early return.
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
        A3.b(a.a_2.N(composer, ResourceIds.string.update_subscription), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$GarnovanAppKt$17() {}
}

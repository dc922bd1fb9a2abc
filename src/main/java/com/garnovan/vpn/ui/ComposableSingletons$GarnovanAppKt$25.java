/*
 * Emits the share text. The stateless INSTANCE is reused, and the Object-typed invoke only casts
 * and forwards, returning Unit.INSTANCE after the typed call whether or not it skipped.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$25 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$25 INSTANCE = new ComposableSingletons$GarnovanAppKt$25();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * With changed equal to 2, L() is called and the method returns only when composerImpl.x() is
     * true.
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
        A3.b(a.a_2.N(composer, ResourceIds.string.share), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$GarnovanAppKt$25() {}
}

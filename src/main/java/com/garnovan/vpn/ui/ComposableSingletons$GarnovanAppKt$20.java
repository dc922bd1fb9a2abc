/*
 * Emits the rename text from one shared INSTANCE. The generic invoke casts the composer and
 * unboxes the number before calling the typed invoke, which resolves the resource and passes it to
 * A3.b.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$20 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$20 INSTANCE = new ComposableSingletons$GarnovanAppKt$20();

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * With changed equal to 2, the early return happens only if composerImpl.x() is true.
     * Otherwise the text is emitted as usual.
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
        A3.b(a.a_2.N(composer, ResourceIds.string.rename), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$GarnovanAppKt$20() {}
}

/*
 * Provides the save label for a TextButton. The generic three-argument invoke casts to s.T_2,
 * K.m_2 and int, then calls the typed invoke, which resolves the string and hands it to A3.b.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$GarnovanAppKt$26 implements Function3 {
    public static final ComposableSingletons$GarnovanAppKt$26 INSTANCE = new ComposableSingletons$GarnovanAppKt$26();

    @Override
    public Object invoke(Object TextButton, Object composer, Object num) {
        invoke((s.T_2) TextButton, (K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The receiver is passed to Intrinsics.checkNotNullParameter first. After that, a changed value of 16 may skip, and 0
     * or 17 always reaches A3.b.
     */
    public final void invoke(s.T_2 TextButton, K.m_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 17) == 16) {
            K.q_2 composerImpl = (K.q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        A3.b(a.a_2.N(composer, ResourceIds.string.save), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$GarnovanAppKt$26() {}
}

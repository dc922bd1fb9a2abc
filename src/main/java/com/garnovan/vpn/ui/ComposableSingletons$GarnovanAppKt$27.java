/*
 * Provides the cancel label for a TextButton through one shared, stateless INSTANCE. The
 * Object-typed invoke unboxes the number and forwards, so a non-Number argument fails with
 * ClassCastException.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$GarnovanAppKt$27 implements Function3 {
    public static final ComposableSingletons$GarnovanAppKt$27 INSTANCE = new ComposableSingletons$GarnovanAppKt$27();

    @Override
    public Object invoke(Object TextButton, Object composer, Object num) {
        invoke((s.T_2) TextButton, (K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The mask 17 ignores bits 1 to 3. A changed value of 30 masks to 16, so it can still skip
     * when composerImpl.x() is true.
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
        A3.b(a.a_2.N(composer, ResourceIds.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$GarnovanAppKt$27() {}
}

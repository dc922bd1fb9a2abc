/*
 * Supplies the vpn_disclosure_decline label for a TextButton. One INSTANCE serves every call
 * because the class holds no state, and the Object-typed invoke only casts and forwards to the
 * typed invoke.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$GarnovanAppKt$12 implements Function3 {
    public static final ComposableSingletons$GarnovanAppKt$12 INSTANCE = new ComposableSingletons$GarnovanAppKt$12();

    @Override
    public Object invoke(Object TextButton, Object composer, Object num) {
        invoke((s.T_2) TextButton, (K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The receiver check on TextButton runs before the skip test, so it applies even when
     * rendering is skipped. A changed value of 16 masks to 16 and may skip, and 17 masks to 17 and
     * renders.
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
        A3.b(a.a_2.N(composer, ResourceIds.string.vpn_disclosure_decline), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$GarnovanAppKt$12() {}
}

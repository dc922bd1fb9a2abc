/*
 * Produces the vpn_disclosure_accept label for a TextButton through one shared, stateless
 * INSTANCE. The Object-typed invoke casts its three arguments and calls the typed invoke, which
 * looks the string up with a.a_2.N and passes it to A3.b with default arguments.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$GarnovanAppKt$1 implements Function3 {
    public static final ComposableSingletons$GarnovanAppKt$1 INSTANCE = new ComposableSingletons$GarnovanAppKt$1();

    @Override
    public Object invoke(Object TextButton, Object composer, Object num) {
        invoke((s.T_2) TextButton, (K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Only bits 0 and 4 of changed are tested. A value of 16 gives 16 and may return early, while
     * 17 or 0 always reaches the A3.b call.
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
        A3.b(a.a_2.N(composer, ResourceIds.string.vpn_disclosure_accept), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$GarnovanAppKt$1() {}
}

/*
 * Provides the ping_all label inside a TextButton. The generic three-argument invoke casts to
 * s.T_2, K.m_2 and int, then calls the typed invoke, which resolves the string via a.a_2.N and
 * passes it to A3.b.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$GarnovanAppKt$13 implements Function3 {
    public static final ComposableSingletons$GarnovanAppKt$13 INSTANCE = new ComposableSingletons$GarnovanAppKt$13();

    @Override
    public Object invoke(Object TextButton, Object composer, Object num) {
        invoke((s.T_2) TextButton, (K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The mask 17 keeps bits 0 and 4. Only the result 16, for example from changed 16 or 48, lets
     * composerImpl.x() allow an early return through L().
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
        A3.b(a.a_2.N(composer, ResourceIds.string.ping_all), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$GarnovanAppKt$13() {}
}

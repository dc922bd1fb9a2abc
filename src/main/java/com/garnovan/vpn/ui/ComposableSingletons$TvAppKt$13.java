/*
 * Supplies text-button content. The typed invoke passes the add string, fetched by a.a_2.N, to
 * A3.b with every other argument at a fixed value.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$TvAppKt$13 implements Function3 {
    public static final ComposableSingletons$TvAppKt$13 INSTANCE = new ComposableSingletons$TvAppKt$13();

    public ComposableSingletons$TvAppKt$13() {
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((s.T_2) scope, (K.m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(s.T_2 textButtonScope, K.m_2 composer, int i) {
        Intrinsics.checkNotNullParameter(textButtonScope, "$this$TextButton");
        // i = 17 gives 17 & 17 = 17 and the text is emitted. i = 16 gives 16, and then L()
        // replaces it only if x() returns true.
        if ((i & 17) != 16 || !((K.q_2) composer).x()) {
            A3.b(a.a_2.N(composer, ResourceIds.string.add), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((K.q_2) composer).L();
        }
    }
}

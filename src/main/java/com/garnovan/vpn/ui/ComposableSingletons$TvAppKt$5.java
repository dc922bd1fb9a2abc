/*
 * Supplies text-button content. The typed invoke passes the close string, fetched by a.a_2.N, to
 * A3.b with every other argument at a fixed value.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$TvAppKt$5 implements Function3 {
    public static final ComposableSingletons$TvAppKt$5 INSTANCE = new ComposableSingletons$TvAppKt$5();

    public ComposableSingletons$TvAppKt$5() {
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((s.T_2) scope, (K.m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(s.T_2 textButtonScope, K.m_2 composer, int i) {
        Intrinsics.checkNotNullParameter(textButtonScope, "$this$TextButton");
        // With i = 17 the mask gives 17 and the text is emitted. With i = 16 it gives 16, so L()
        // runs instead only when x() is true.
        if ((i & 17) != 16 || !((K.q_2) composer).x()) {
            A3.b(a.a_2.N(composer, ResourceIds.string.close), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((K.q_2) composer).L();
        }
    }
}

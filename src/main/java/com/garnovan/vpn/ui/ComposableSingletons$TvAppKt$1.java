/*
 * Supplies text-button content. The typed invoke fetches the vpn_disclosure_accept string with
 * a.a_2.N and passes it to A3.b; every other argument is fixed.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$TvAppKt$1 implements Function3 {
    public static final ComposableSingletons$TvAppKt$1 INSTANCE = new ComposableSingletons$TvAppKt$1();

    public ComposableSingletons$TvAppKt$1() {
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Unboxes the flags and returns Unit.INSTANCE, so callers of the generic form get a value.
        invoke((s.T_2) scope, (K.m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(s.T_2 textButtonScope, K.m_2 composer, int i) {
        Intrinsics.checkNotNullParameter(textButtonScope, "$this$TextButton");
        // With i = 17, 17 & 17 = 17, so the text is emitted. With i = 16 the result is 16, and L()
        // runs instead only when x() also returns true.
        if ((i & 17) != 16 || !((K.q_2) composer).x()) {
            A3.b(a.a_2.N(composer, ResourceIds.string.vpn_disclosure_accept), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((K.q_2) composer).L();
        }
    }
}

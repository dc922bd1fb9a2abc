/*
 * Supplies the header of a lazy-list item. The typed invoke passes the tv_servers string to A3.b
 * with a modifier, the TvAppKt.TvMuted color, a size from l2.l_2.F(16) and weight v_2.j.
 */
package com.garnovan.vpn.ui;

import H.A3;

import J0.v_2;

import W.n_2;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$TvAppKt$12 implements Function3 {
    public static final ComposableSingletons$TvAppKt$12 INSTANCE = new ComposableSingletons$TvAppKt$12();

    public ComposableSingletons$TvAppKt$12() {
    }

    @Override
    public Object invoke(Object itemScope, Object composer, Object changed) {
        invoke((androidx.compose.foundation.lazy.a_2) itemScope, (K.m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.foundation.lazy.a_2 itemScope, K.m_2 composer, int i) {
        Intrinsics.checkNotNullParameter(itemScope, "$this$item");
        // i = 16 leaves 16 & 17 = 16, so x() decides whether L() runs; any i with bit 0 set, such
        // as 17, always emits the header.
        if ((i & 17) != 16 || !((K.q_2) composer).x()) {
            String title = a.a_2.N(composer, ResourceIds.string.tv_servers);
            long color = TvAppKt.TvMuted;
            long fontSize = l2.l_2.F(16);
            v_2 fontWeight = v_2.j;
            // The modifier comes from a_2.m on n_2.a with 4, 0, 0, 4 and 6. The early return keeps
            // L() from running after the text is emitted.
            A3.b(title, androidx.compose.foundation.layout.a_2.m(n_2.a, 4, 0.0F, 0.0F, 4, 6), color, fontSize, fontWeight, null, 0, null, 0, 0, false, 0, 0, null, composer, 200112, 0, 131024);
            return;
        }
        ((K.q_2) composer).L();
    }
}

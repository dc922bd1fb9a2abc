/*
 * Two-argument content with no scope. The typed invoke passes the external_link_title string,
 * fetched by a.a_2.N, to A3.b with otherwise fixed arguments.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$TvAppKt$11 implements Function2 {
    public static final ComposableSingletons$TvAppKt$11 INSTANCE = new ComposableSingletons$TvAppKt$11();

    public ComposableSingletons$TvAppKt$11() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((K.m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(K.m_2 composer, int i) {
        // Only the low two bits count. i = 3 gives 3 and the text is emitted; i = 2 gives 2, and
        // L() runs instead only when x() returns true.
        if ((i & 3) != 2 || !((K.q_2) composer).x()) {
            A3.b(a.a_2.N(composer, ResourceIds.string.external_link_title), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((K.q_2) composer).L();
        }
    }
}

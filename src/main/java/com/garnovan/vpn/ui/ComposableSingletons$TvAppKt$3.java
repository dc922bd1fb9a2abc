/*
 * Two-argument content with no scope. The typed invoke passes the tv_manual_title string, fetched
 * by a.a_2.N, to A3.b with otherwise fixed arguments.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$TvAppKt$3 implements Function2 {
    public static final ComposableSingletons$TvAppKt$3 INSTANCE = new ComposableSingletons$TvAppKt$3();

    public ComposableSingletons$TvAppKt$3() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((K.m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(K.m_2 composer, int i) {
        // i = 3 gives 3 & 3 = 3 and the text is emitted. i = 2 gives 2, so L() runs instead, but
        // only when x() also returns true.
        if ((i & 3) != 2 || !((K.q_2) composer).x()) {
            A3.b(a.a_2.N(composer, ResourceIds.string.tv_manual_title), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((K.q_2) composer).L();
        }
    }
}

/*
 * Two-argument content with no scope. The typed invoke passes the vpn_disclosure_title string,
 * fetched by a.a_2.N, to A3.b with otherwise fixed arguments.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$TvAppKt$7 implements Function2 {
    public static final ComposableSingletons$TvAppKt$7 INSTANCE = new ComposableSingletons$TvAppKt$7();

    public ComposableSingletons$TvAppKt$7() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((K.m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(K.m_2 composer, int i) {
        // Low two bits decide. i = 3 yields 3 and the title is emitted; i = 2 yields 2, so L()
        // runs in its place only if x() is true.
        if ((i & 3) != 2 || !((K.q_2) composer).x()) {
            A3.b(a.a_2.N(composer, ResourceIds.string.vpn_disclosure_title), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((K.q_2) composer).L();
        }
    }
}

/*
 * Two-argument content with no scope. The typed invoke passes the tv_manual_hint string, fetched
 * by a.a_2.N, to A3.b with otherwise fixed arguments.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$TvAppKt$4 implements Function2 {
    public static final ComposableSingletons$TvAppKt$4 INSTANCE = new ComposableSingletons$TvAppKt$4();

    public ComposableSingletons$TvAppKt$4() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((K.m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(K.m_2 composer, int i) {
        // Only the low two bits matter. i = 3 always emits the hint; i = 2 yields 2, and L()
        // replaces it only if x() returns true.
        if ((i & 3) != 2 || !((K.q_2) composer).x()) {
            A3.b(a.a_2.N(composer, ResourceIds.string.tv_manual_hint), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((K.q_2) composer).L();
        }
    }
}

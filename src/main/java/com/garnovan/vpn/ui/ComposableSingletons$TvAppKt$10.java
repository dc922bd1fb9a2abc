/*
 * Supplies text-button content. The typed invoke fetches the cancel string with a.a_2.N and passes
 * it to A3.b; all other arguments stay fixed.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$TvAppKt$10 implements Function3 {
    public static final ComposableSingletons$TvAppKt$10 INSTANCE = new ComposableSingletons$TvAppKt$10();

    public ComposableSingletons$TvAppKt$10() {
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The generic entry casts scope and composer, unboxes the flags and returns Unit.INSTANCE.
        invoke((s.T_2) scope, (K.m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(s.T_2 textButtonScope, K.m_2 composer, int i) {
        Intrinsics.checkNotNullParameter(textButtonScope, "$this$TextButton");
        // Only bits 0 and 4 of i count. i = 16 yields 16, so x() decides whether L() replaces the
        // text; i = 17 yields 17 and always emits it.
        if ((i & 17) != 16 || !((K.q_2) composer).x()) {
            A3.b(a.a_2.N(composer, ResourceIds.string.cancel), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            ((K.q_2) composer).L();
        }
    }
}

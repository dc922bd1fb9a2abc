/*
 * Draws the subscriptions section header inside a lazy-list item. It first calls s.c_2.a with
 * c_2.c applied to n_2.a and 10, then shows the section_subscriptions text through A3.b, styled
 * with ThemeKt.getMuted(), l2.l_2.F(13) and v_2.k.
 */
package com.garnovan.vpn.ui;

import H.A3;

import J0.v_2;

import W.n_2;

import androidx.compose.foundation.layout.c_2;

import com.garnovan.vpn.ResourceIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$GarnovanAppKt$14 implements Function3 {
    public static final ComposableSingletons$GarnovanAppKt$14 INSTANCE = new ComposableSingletons$GarnovanAppKt$14();

    @Override
    public Object invoke(Object item, Object composer, Object num) {
        invoke((androidx.compose.foundation.lazy.a_2) item, (K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The skip test runs before both calls, so a skip omits the spacing and the text together.
     * Because s.c_2.a comes first, swapping the two calls changes which one is emitted first.
     */
    public final void invoke(androidx.compose.foundation.lazy.a_2 item, K.m_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 17) == 16) {
            K.q_2 composerImpl = (K.q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        float spacing = 10;
        s.c_2.a(composer, c_2.c(n_2.a, spacing));
        // Unlike the plain labels, this call fills the third to fifth arguments instead of leaving
        // defaults, and the flag values 200064 and 131026 differ from the plain 0 and 131070.
        A3.b(a.a_2.N(composer, ResourceIds.string.section_subscriptions), null, ThemeKt.getMuted(), l2.l_2.F(13), v_2.k, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026);
    }

    public ComposableSingletons$GarnovanAppKt$14() {}
}

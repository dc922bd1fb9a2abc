/*
 * Draws the imported section header inside a lazy-list item. It calls s.c_2.a with c_2.c(n_2.a,
 * 10) first, then shows section_imported through A3.b with ThemeKt.getMuted(), l2.l_2.F(13) and
 * v_2.k, and so matches the subscriptions header except for the resource.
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

final class ComposableSingletons$GarnovanAppKt$15 implements Function3 {
    public static final ComposableSingletons$GarnovanAppKt$15 INSTANCE = new ComposableSingletons$GarnovanAppKt$15();

    @Override
    public Object invoke(Object item, Object composer, Object num) {
        invoke((androidx.compose.foundation.lazy.a_2) item, (K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The receiver item is passed to Intrinsics.checkNotNullParameter before the skip test. If changed masks to 16 and
     * composerImpl.x() is true, neither the spacing nor the text is emitted.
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
        // Both headers use the same argument values, so a styling change made here must also be
        // made in the subscriptions header to keep them alike.
        A3.b(a.a_2.N(composer, ResourceIds.string.section_imported), null, ThemeKt.getMuted(), l2.l_2.F(13), v_2.k, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026);
    }

    public ComposableSingletons$GarnovanAppKt$15() {}
}

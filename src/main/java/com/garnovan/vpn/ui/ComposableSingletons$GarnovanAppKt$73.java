/*
 * Shows the localized log_empty message in the ThemeKt.getMuted() color as the content of a
 * lazy-list item, after passing the item scope to L1.k_2.e.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.R;

final class ComposableSingletons$GarnovanAppKt$73 implements K1.f_2 {
    public static final ComposableSingletons$GarnovanAppKt$73 INSTANCE = new ComposableSingletons$GarnovanAppKt$73();

    public ComposableSingletons$GarnovanAppKt$73() {
    }

    @Override // K1.f_2
    public Object invoke(Object lazyItemScope, Object composer, Object num) {
        invoke((androidx.compose.foundation.lazy.a_2) lazyItemScope, (K.m_2) composer, ((Number) num).intValue());
        return w1.m_2.a;
    }

    public final void invoke(androidx.compose.foundation.lazy.a_2 lazyItemScope, K.m_2 composer, int i) {
        L1.k_2.e("$this$item", lazyItemScope);
        if ((i & 17) == 16) {
            K.q_2 composerImpl = (K.q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        // The muted color goes in the third argument, and the trailing values here are 384 and
        // 131066 instead of the 0 and 131070 used by the uncolored text lambdas. Edit the color
        // and these two values together.
        A3.b(a.a_2.N(composer, R.string.log_empty), null, ThemeKt.getMuted(), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0, 131066);
    }
}

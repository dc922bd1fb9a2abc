/*
 * Shows the localized log_empty message in the ThemeKt.getMuted() color as the content of a
 * lazy-list item, after passing the item scope to Intrinsics.checkNotNullParameter.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$GarnovanAppKt$73 implements Function3 {
    public static final ComposableSingletons$GarnovanAppKt$73 INSTANCE = new ComposableSingletons$GarnovanAppKt$73();

    public ComposableSingletons$GarnovanAppKt$73() {
    }

    @Override // Function3
    public Object invoke(Object lazyItemScope, Object composer, Object num) {
        invoke((androidx.compose.foundation.lazy.a_2) lazyItemScope, (K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.foundation.lazy.a_2 lazyItemScope, K.m_2 composer, int i) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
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

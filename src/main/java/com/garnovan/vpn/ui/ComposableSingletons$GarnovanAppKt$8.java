/*
 * Provides the content of a text button that reads the localized ok string. The button scope is
 * passed to Intrinsics.checkNotNullParameter before the skip test on i.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$GarnovanAppKt$8 implements Function3 {
    public static final ComposableSingletons$GarnovanAppKt$8 INSTANCE = new ComposableSingletons$GarnovanAppKt$8();

    public ComposableSingletons$GarnovanAppKt$8() {
    }

    @Override // Function3
    public Object invoke(Object textButtonScope, Object composer, Object num) {
        invoke((s.T_2) textButtonScope, (K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(s.T_2 textButtonScope, K.m_2 composer, int i) {
        Intrinsics.checkNotNullParameter(textButtonScope, "$this$TextButton");
        // The mask is 17 and the expected value 16, not the 3 and 2 used by the scope-less
        // lambdas. For i = 17 or i = 0, the early return is never taken and the label is drawn.
        if ((i & 17) == 16) {
            K.q_2 composerImpl = (K.q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        A3.b(a.a_2.N(composer, R.string.ok), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}

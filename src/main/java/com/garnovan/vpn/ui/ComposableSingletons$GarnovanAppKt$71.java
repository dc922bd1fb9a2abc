/*
 * Supplies the label inside a text button: the localized log_clear string drawn with A3.b.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$GarnovanAppKt$71 implements Function3 {
    public static final ComposableSingletons$GarnovanAppKt$71 INSTANCE = new ComposableSingletons$GarnovanAppKt$71();

    public ComposableSingletons$GarnovanAppKt$71() {
    }

    @Override // Function3
    public Object invoke(Object textButtonScope, Object composer, Object num) {
        invoke((s.T_2) textButtonScope, (K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(s.T_2 textButtonScope, K.m_2 composer, int i) {
        // The button scope is handed to Intrinsics.checkNotNullParameter together with its receiver name, and it is not
        // used again.
        Intrinsics.checkNotNullParameter(textButtonScope, "$this$TextButton");
        // Because this lambda takes a scope, the skip test uses mask 17 and expects 16. For
        // example, i = 16 with x() true returns at once, while i = 0 always draws the label.
        if ((i & 17) == 16) {
            K.q_2 composerImpl = (K.q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        A3.b(a.a_2.N(composer, R.string.log_clear), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}

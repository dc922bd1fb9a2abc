/*
 * Renders the localized import_clipboard label through A3.b. Emission is skipped when the low two
 * bits of i equal 2 and composerImpl.x() reports true.
 */
package com.garnovan.vpn.ui;

import H.A3;

import com.garnovan.vpn.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$75 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$75 INSTANCE = new ComposableSingletons$GarnovanAppKt$75();

    public ComposableSingletons$GarnovanAppKt$75() {
    }

    @Override // Function2
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(K.m_2 composer, int i) {
        if ((i & 3) == 2) {
            K.q_2 composerImpl = (K.q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        // Every A3.b argument except the text and the composer repeats the values used by the
        // other plain text lambdas, including 131070.
        A3.b(a.a_2.N(composer, R.string.import_clipboard), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }
}

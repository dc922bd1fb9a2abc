/*
 * Shows a fixed Russian hint, "Only HTTPS. The path and the subscription key are kept.", through
 * A3.b. It first runs the same skip check on i as the other two-argument lambdas.
 */
package com.garnovan.vpn.ui;

import H.A3;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$68 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$68 INSTANCE = new ComposableSingletons$GarnovanAppKt$68();

    public ComposableSingletons$GarnovanAppKt$68() {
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
        // Unlike the sibling lambdas, this text is a literal rather than an R.string resource, so
        // it does not go through a.a_2.N.
        A3.b("Только HTTPS. Путь и ключ подписки сохраняются.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
    }
}

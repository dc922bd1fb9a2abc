/*
 * Composable body for the standard layout. It renders GarnovanApp with the activity's view model and
 * a trailing argument of 0. The untyped invoke forwards to the typed one.
 */
package com.garnovan.vpn;

import K.m_2;
import K.q_2;

import com.garnovan.vpn.ui.GarnovanAppKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class MainActivity$onCreate$1$2 implements Function2 {
    final MainActivity this$0;

    public MainActivity$onCreate$1$2(MainActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m_2 composer, int $changed) {
        // GarnovanApp is rendered unless the low two bits of $changed equal 2 and x() on the
        // composer returns true. In that case only L is called.
        if (($changed & 3) != 2 || !((q_2) composer).x()) {
            GarnovanAppKt.GarnovanApp(this.this$0.getVm(), composer, (int) MainViewModel.$stable, 0);
            return;
        }
        ((q_2) composer).L();
    }
}

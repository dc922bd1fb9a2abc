/*
 * Composable body for the TV layout. It renders TvApp with the activity's view model. The untyped
 * invoke unpacks its arguments and forwards them to the typed one.
 */
package com.garnovan.vpn;

import K.m_2;
import K.q_2;

import com.garnovan.vpn.ui.TvAppKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class MainActivity$onCreate$1$1 implements Function2 {
    final MainActivity this$0;

    public MainActivity$onCreate$1$1(MainActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m_2 composer, int $changed) {
        // TvApp is rendered unless the low two bits of $changed equal 2 and x() on the composer
        // returns true. In that case only L is called.
        if (($changed & 3) != 2 || !((q_2) composer).x()) {
            TvAppKt.TvApp(this.this$0.getVm(), composer, (int) MainViewModel.$stable);
            return;
        }
        ((q_2) composer).L();
    }
}

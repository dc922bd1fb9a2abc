/*
 * Root content mounted by MainActivity. It wraps either TvApp or GarnovanApp, through the two nested
 * lambda classes, in GarnovanTheme. The theme's first argument is the tv flag captured in onCreate,
 * so TV always gets true and other devices false.
 */
package com.garnovan.vpn;

import K.m_2;
import K.q_2;

import S.f_2;

import com.garnovan.vpn.ui.ThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class MainActivity$onCreate$1 implements Function2 {
    final boolean $tv;
    final MainActivity this$0;

    public MainActivity$onCreate$1(boolean tv, MainActivity activity) {
        this.$tv = tv;
        this.this$0 = activity;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((m_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m_2 composer, int $changed) {
        if (($changed & 3) != 2 || !((q_2) composer).x()) {
            boolean tv = this.$tv;
            q_2 composerImpl = (q_2) composer;
            // The tv flag is fixed when onCreate builds this object, so the branch taken never
            // changes for this activity instance.
            if (tv) {
                // Each branch calls Q with its own number before its theme call, and the p(false)
                // after the if runs for both branches. Any new branch needs the same pairing.
                composerImpl.Q(-2083626017);
                ThemeKt.GarnovanTheme(true, f_2.b(697338851, new MainActivity$onCreate$1$1(this.this$0), composerImpl), composerImpl, 54, 0);
            } else {
                composerImpl.Q(-2083624060);
                ThemeKt.GarnovanTheme(false, f_2.b(233149356, new MainActivity$onCreate$1$2(this.this$0), composerImpl), composerImpl, 48, 1);
            }

            composerImpl.p(false);
            return;
        }
        ((q_2) composer).L();
    }
}

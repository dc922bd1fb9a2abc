/*
 * Defers a one-argument call. Kind 0 expects a Context, kind 1 a Function1, and any other kind a
 * K.c0_2, each cast only when invoke runs.
 */
package com.garnovan.vpn.ui;

import K.c0_2;

import android.content.Context;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SingleArgAction implements Function0 {
    public final int kind;
    public final Object arg;

    public SingleArgAction(Object obj, int i) {
        this.kind = i;
        this.arg = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return GarnovanAppKt.openSetupGuide((Context) arg);
            case 1:
                return GarnovanAppKt.clearExpiry((Function1) arg);
            default:
                return TvAppKt.incrementRound((c0_2) arg);
        }
    }
}

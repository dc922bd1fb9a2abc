/*
 * Defers a one-argument call. Kind 0 expects a Context, kind 1 a K1.c_2, and any other kind a
 * K.c0_2, each cast only when invoke runs.
 */
package com.garnovan.vpn.ui;

import K.c0_2;

import K1.c_2;

import android.content.Context;

public final class SingleArgAction implements K1.a_2 {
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
                return GarnovanAppKt.expiryPicker((c_2) arg);
            default:
                return TvAppKt.incrementRound((c0_2) arg);
        }
    }
}

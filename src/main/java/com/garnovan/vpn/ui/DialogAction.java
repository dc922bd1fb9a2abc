/*
 * Pairs a K1.c_2 callback with a K.e0_2 state and, on invoke, passes both unchanged to the handler
 * kind selects. The fields are already typed, so no casts occur.
 */
package com.garnovan.vpn.ui;

import K1.c_2;

public final class DialogAction implements K1.a_2 {
    public final int kind;
    public final c_2 first;
    public final K.e0_2 second;

    public DialogAction(c_2 callback, K.e0_2 state, int i) {
        this.kind = i;
        this.first = callback;
        this.second = state;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 pick the passphrase and rename handlers. Every other value, not only 2, reaches
        // TvManualDialog's onConfirm.
        switch (kind) {
            case 0:
                return GarnovanAppKt.submitText(first, second);
            case 1:
                return GarnovanAppKt.submitText(first, second);
            default:
                return TvAppKt.tvManualAdd(first, second);
        }
    }
}

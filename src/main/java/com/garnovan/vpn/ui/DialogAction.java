/*
 * Pairs a Function1 callback with a K.e0_2 state and, on invoke, passes both unchanged to the handler
 * kind selects. The fields are already typed, so no casts occur.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogAction implements Function0 {
    public final int kind;
    public final Function1 first;
    public final K.e0_2 second;

    public DialogAction(Function1 callback, K.e0_2 state, int i) {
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

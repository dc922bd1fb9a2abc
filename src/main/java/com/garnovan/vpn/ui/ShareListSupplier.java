/*
 * Captures a w0.e0_2 state, a List and a Kotlin no-argument function and, on invoke, passes all
 * three to copyUrisToClipboard for kind 0 or to copyJsonToClipboard for any other kind, returning
 * that helper's result.
 */
package com.garnovan.vpn.ui;

import java.util.List;

import kotlin.jvm.functions.Function0;

// Dispatches a (state, list, action) share callback chosen by kind.
public final class ShareListSupplier implements Function0 {

    public final w0.e0_2 state;
    public final List list;
    public final Function0 action;
    public final int kind;

    public ShareListSupplier(w0.e0_2 state, List list, Function0 action, int kind) {
        this.kind = kind;
        this.state = state;
        this.list = list;
        this.action = action;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return GarnovanAppKt.copyUrisToClipboard(state, list, action);
            default:
                return GarnovanAppKt.copyJsonToClipboard(state, list, action);
        }
    }
}

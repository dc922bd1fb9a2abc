/*
 * Captures two Kotlin no-argument functions and, on invoke, hands both, first then second, to
 * runMenuActions for kind 0 or to runDismissAndExport for any other kind. Neither function is
 * called here; they are only passed on.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function0;

// Dispatches a callback taking two other callbacks, chosen by kind.
public final class PairSupplier implements Function0 {

    public final Function0 first;
    public final Function0 second;
    public final int kind;

    public PairSupplier(
            Function0 first,
            Function0 second,
            int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return GarnovanAppKt.runBoth(first, second);
            default:
                return GarnovanAppKt.runBoth(first, second);
        }
    }
}

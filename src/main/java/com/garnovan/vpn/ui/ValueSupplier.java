/*
 * Captures one Kotlin no-argument function and, on invoke, passes it to one of six static helpers
 * chosen by kind, returning that helper's result. The captured function is never called here.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function0;

// Dispatches a single-callback action chosen by kind.
public final class ValueSupplier implements Function0 {

    public final Function0 callback;
    public final int kind;

    public ValueSupplier(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return GarnovanAppKt.runAction(callback);
            case 1:
                return GarnovanAppKt.choiceChip(callback);
            case 2:
                return GarnovanAppKt.shareRowAction(callback);
            case 3:
                return GarnovanAppKt.protectCard(callback);
            case 4:
                return GarnovanAppKt.serverLineClick(callback);
            // Kind 5, and any value outside 0 to 4, reaches profileRow.
            default:
                return GarnovanAppKt.profileRow(callback);
        }
    }
}

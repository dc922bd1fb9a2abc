/*
 * Captures a MainViewModel and a K.e0_2 value and, on invoke, passes both to pingAllProfiles for
 * kind 0 or to pingAll for any other kind, returning that helper's result.
 */
package com.garnovan.vpn.ui;

import com.garnovan.vpn.MainViewModel;

import kotlin.jvm.functions.Function0;

// Dispatches a (model, selection) callback chosen by kind.
public final class ModelSelectionSupplier implements Function0 {

    public final MainViewModel model;
    public final K.e0_2 selection;
    public final int kind;

    public ModelSelectionSupplier(MainViewModel model, K.e0_2 selection, int kind) {
        this.kind = kind;
        this.model = model;
        this.selection = selection;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                SubscriptionItem.Companion.pingAll(model, selection); return kotlin.Unit.INSTANCE;
            // Reached by every nonzero kind.
            default:
                SubscriptionItem.Companion.pingAll(model, selection); return kotlin.Unit.INSTANCE;
        }
    }
}

/*
 * Captures a MainViewModel, a Subscription and a K.e0_2 value and, on invoke, forwards all three
 * to one of four static helpers chosen by kind. Kinds 0 and 1 reach updateSub and removeSub in the
 * $2$1 group; kind 2 reaches updateSubscription, and any other kind reaches removeSubscription in
 * the $4$1 group. The helper's result is returned unchanged.
 */
package com.garnovan.vpn.ui;

import com.garnovan.vpn.MainViewModel;
import com.garnovan.vpn.data.Subscription;

import kotlin.jvm.functions.Function0;

// Dispatches a (model, subscription, selection) callback chosen by kind.
public final class ModelSubscriptionSelectionSupplier implements Function0 {

    public final MainViewModel model;
    public final Subscription subscription;
    public final K.e0_2 selection;
    public final int kind;

    /**
     * The third parameter is named selection2 but is stored in selection; arguments go model,
     * subscription, the K.e0_2 value, then kind.
     */
    public ModelSubscriptionSelectionSupplier(MainViewModel model, Subscription subscription, K.e0_2 selection2, int kind) {
        this.kind = kind;
        this.model = model;
        this.subscription = subscription;
        this.selection = selection2;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                Subscription subscription = this.subscription;
                K.e0_2 selection = this.selection;
                SubscriptionItem.Companion.updateSubscription(model, subscription, selection); return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Subscription subscription = this.subscription;
                K.e0_2 selection = this.selection;
                SubscriptionItem.Companion.removeSubscription(model, subscription, selection); return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Subscription subscription = this.subscription;
                K.e0_2 selection = this.selection;
                SubscriptionItem.Companion.updateSubscription(model, subscription, selection); return kotlin.Unit.INSTANCE;
            }
            // Kind 3 and any value above 3 or below 0 end up here.
            default: {
                Subscription subscription = this.subscription;
                K.e0_2 selection = this.selection;
                SubscriptionItem.Companion.removeSubscription(model, subscription, selection); return kotlin.Unit.INSTANCE;
            }
        }
    }
}

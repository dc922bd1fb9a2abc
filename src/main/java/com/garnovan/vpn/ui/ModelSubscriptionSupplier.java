/*
 * Captures a MainViewModel and a Subscription and, when invoked as a no-argument Kotlin function,
 * passes both to one static helper picked by kind. Kinds 0 and 1 reach the two ProfilesScreen
 * toggleSub helpers, and every other value reaches selectServer; the helper's return value is
 * passed back unchanged.
 */
package com.garnovan.vpn.ui;

import com.garnovan.vpn.MainViewModel;
import com.garnovan.vpn.data.Subscription;

import kotlin.jvm.functions.Function0;

// Dispatches a (model, subscription) callback chosen by kind.
public final class ModelSubscriptionSupplier implements Function0 {

    public final MainViewModel model;
    public final Subscription subscription;
    public final int kind;

    public ModelSubscriptionSupplier(MainViewModel model, Subscription subscription, int kind) {
        this.kind = kind;
        this.model = model;
        this.subscription = subscription;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                SubscriptionItem.Companion.toggleSub(model, subscription); return kotlin.Unit.INSTANCE;
            case 1:
                SubscriptionItem.Companion.toggleSub(model, subscription); return kotlin.Unit.INSTANCE;
            // Any kind other than 0 or 1, negatives included, lands here.
            default:
                return TvAppKt.tvSelectSubscription(model, subscription);
        }
    }
}

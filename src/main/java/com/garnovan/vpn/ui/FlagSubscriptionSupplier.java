/*
 * Captures a boolean flag, a Subscription and a K.e0_2 value and, on invoke, forwards all three
 * unchanged to updateSharing when kind is 0, or to toggleExpanded for any other kind, returning
 * whatever that helper returns.
 */
package com.garnovan.vpn.ui;

import com.garnovan.vpn.data.Subscription;

import kotlin.jvm.functions.Function0;

// Dispatches a (flag, subscription, selection) callback chosen by kind.
public final class FlagSubscriptionSupplier implements Function0 {

    /**
     * Final and fixed at construction, so every invoke passes the same flag; a caller that needs
     * the opposite value must build a new instance.
     */
    public final boolean flag;
    public final Subscription subscription;
    public final K.e0_2 selection;
    public final int kind;

    public FlagSubscriptionSupplier(boolean flag, Subscription subscription, K.e0_2 selection, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.subscription = subscription;
        this.selection = selection;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                Subscription subscription = this.subscription;
                K.e0_2 selection = this.selection;
                SubscriptionItem.Companion.toggleExpanded(flag, subscription, selection); return kotlin.Unit.INSTANCE;
            }
            default: {
                Subscription subscription = this.subscription;
                K.e0_2 selection = this.selection;
                SubscriptionItem.Companion.toggleExpanded(flag, subscription, selection); return kotlin.Unit.INSTANCE;
            }
        }
    }
}

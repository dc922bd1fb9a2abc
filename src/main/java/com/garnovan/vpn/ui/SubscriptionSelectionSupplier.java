/*
 * Captures a Subscription and a K.e0_2 value and, when invoked, hands both to one of two
 * openSubMenu helpers: the ProfilesScreen $2$1 variant for kind 0 and the $4$1 variant for every
 * other kind.
 */
package com.garnovan.vpn.ui;

import com.garnovan.vpn.data.Subscription;

import kotlin.jvm.functions.Function0;

// Dispatches a (subscription, selection) callback chosen by kind.
public final class SubscriptionSelectionSupplier implements Function0 {

    public final Subscription subscription;
    public final K.e0_2 selection;
    public final int kind;

    public SubscriptionSelectionSupplier(Subscription subscription, K.e0_2 selection, int kind) {
        this.kind = kind;
        this.subscription = subscription;
        this.selection = selection;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                SubscriptionItem.Companion.openSubMenu(subscription, selection); return kotlin.Unit.INSTANCE;
            // Every nonzero kind takes this branch.
            default:
                SubscriptionItem.Companion.openSubMenu(subscription, selection); return kotlin.Unit.INSTANCE;
        }
    }
}

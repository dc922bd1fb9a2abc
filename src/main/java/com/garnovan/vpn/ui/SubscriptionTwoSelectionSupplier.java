/*
 * Captures a Subscription and two K.e0_2 values and, on invoke, passes them in that order to
 * startRenaming for kind 0 or to startRename for any other kind, returning the helper's result.
 */
package com.garnovan.vpn.ui;

import com.garnovan.vpn.data.Subscription;

import kotlin.jvm.functions.Function0;

// Dispatches a (subscription, selection, selection2) callback chosen by kind.
public final class SubscriptionTwoSelectionSupplier implements Function0 {

    public final Subscription subscription;
    public final K.e0_2 selection;
    public final K.e0_2 selection2;
    public final int kind;

    /**
     * Both K.e0_2 parameters share one type, so the compiler cannot catch them being swapped; both
     * helpers always receive selection before selection2, so a swap at construction swaps their
     * roles in the target.
     */
    public SubscriptionTwoSelectionSupplier(Subscription subscription, K.e0_2 selection, K.e0_2 selection22, int kind) {
        this.kind = kind;
        this.subscription = subscription;
        this.selection = selection;
        this.selection2 = selection22;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                K.e0_2 selection = this.selection;
                K.e0_2 selection2 = this.selection2;
                SubscriptionItem.Companion.startRename(subscription, selection, selection2); return kotlin.Unit.INSTANCE;
            }
            default: {
                K.e0_2 selection = this.selection;
                K.e0_2 selection2 = this.selection2;
                SubscriptionItem.Companion.startRename(subscription, selection, selection2); return kotlin.Unit.INSTANCE;
            }
        }
    }
}

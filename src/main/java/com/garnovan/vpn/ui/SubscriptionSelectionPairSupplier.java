/*
 * Captures two K.e0_2 values, an a1_2 holder and a Subscription and, on invoke, forwards them to
 * collectSubProfiles for kind 0 or to selectSubProfiles for any other kind, returning that
 * helper's result.
 */
package com.garnovan.vpn.ui;

import K.a1_2;

import com.garnovan.vpn.data.Subscription;

import kotlin.jvm.functions.Function0;

// Dispatches a (selection, holder, subscription, selection2) callback chosen by kind.
public final class SubscriptionSelectionPairSupplier implements Function0 {

    public final K.e0_2 selection;
    public final a1_2 holder;
    public final Subscription subscription;
    public final K.e0_2 selection2;
    public final int kind;

    public SubscriptionSelectionPairSupplier(K.e0_2 selection, a1_2 holder, Subscription subscription, K.e0_2 selection2, int kind) {
        this.kind = kind;
        this.selection = selection;
        this.holder = holder;
        this.subscription = subscription;
        this.selection2 = selection2;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                Subscription subscription = this.subscription;
                K.e0_2 selection2 = this.selection2;
                // Arguments go out as selection, holder, subscription, selection2. The two K.e0_2
                // values sit at the ends and share a type, so mixing them up at construction swaps
                // them in the helper without any compile error.
                return GarnovanAppKt.selectSubProfiles(selection, holder, subscription, selection2);
            }
            default: {
                Subscription subscription = this.subscription;
                K.e0_2 selection2 = this.selection2;
                return GarnovanAppKt.selectSubProfiles(selection, holder, subscription, selection2);
            }
        }
    }
}

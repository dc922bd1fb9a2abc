/*
 * Serves two String-receiving callbacks: one bound to a Subscription, the other to a second state
 * holder. The constructor overload used fixes which one invoke runs.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function1;

public final class SubscriptionCallback implements Function1 {
    public final int kind;
    public final com.garnovan.vpn.MainViewModel model;
    public final K.e0_2 state;
    /**
     * Typed Object because it holds either the Subscription (kind 0) or a second e0_2 (kind 1);
     * invoke casts it back to match.
     */
    public final Object subscription;

    /**
     * Choosing this overload fixes kind at 0, so invoke casts the stored subscription to
     * Subscription.
     */
    public SubscriptionCallback(com.garnovan.vpn.MainViewModel mainViewModel, com.garnovan.vpn.data.Subscription subscription, K.e0_2 stateHolder) {
        this.kind = 0;
        this.model = mainViewModel;
        this.subscription = subscription;
        this.state = stateHolder;
    }

    /**
     * This overload fixes kind at 1 and stores stateHolder2 in the subscription field, which
     * invoke then passes to importPairedKey as an e0_2.
     */
    public SubscriptionCallback(com.garnovan.vpn.MainViewModel mainViewModel, K.e0_2 stateHolder, K.e0_2 stateHolder2) {
        this.kind = 1;
        this.model = mainViewModel;
        this.state = stateHolder;
        this.subscription = stateHolder2;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                return GarnovanAppKt.submitRename(this.model, (com.garnovan.vpn.data.Subscription) this.subscription, this.state, str);
            default:
                String str2 = (String) obj;
                return TvAppKt.importPairedKey(this.model, this.state, (K.e0_2) this.subscription, str2);
        }
    }
}

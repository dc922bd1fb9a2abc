/*
 * Binds a Subscription to one of four list-taking static calls on MainViewModel, yielding a
 * Function1 that needs only the list when it is applied.
 */
package com.garnovan.vpn;

import com.garnovan.vpn.data.Subscription;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function that captured a {@link Subscription} and takes a single list argument.
 * The target is selected by {@link #kind}:
 *   kind 0 — {@code { list -> MainViewModel.replaceSubscription(subscription, list) }}
 *   kind 1 — {@code { list -> MainViewModel.appendSubscriptionTo(subscription, list) }}
 *   kind 2 — {@code { list -> MainViewModel.appendSubscriptionList(subscription, list) }}
 *   other  — {@code { list -> MainViewModel.appendSubscription(subscription, list) }}
 */
public final class SubscriptionListFunction implements Function1 {
    public final int kind;
    /**
     * Passed unchanged as the first argument to every target. The constructor does not check it,
     * so a null value is handed on to whichever MainViewModel method is chosen.
     */
    public final Subscription subscription;

    public SubscriptionListFunction(Subscription subscription, int kind) {
        this.kind = kind;
        this.subscription = subscription;
    }

    /**
     * Returns whatever the chosen method produces, untouched. Any kind above 2 or below 0 uses
     * appendSubscription, and an argument that is not a List throws ClassCastException here.
     */
    @Override public final Object invoke(Object list) {
        switch (kind) {
            case 0:  return MainViewModel.replaceSubscription(subscription, (List) list);
            case 1:  return MainViewModel.appendSubscriptionTo(subscription, (List) list);
            case 2:  return MainViewModel.appendSubscriptionList(subscription, (List) list);
            default: return MainViewModel.appendSubscription(subscription, (List) list);
        }
    }
}

/*
 * Pairs a captured String with one of five static calls, three on MainViewModel and two on
 * FailoverSupervisor, so it can be supplied wherever a Function1 is expected.
 */
package com.garnovan.vpn;

import com.garnovan.vpn.data.Profile;
import com.garnovan.vpn.failover.FailoverSupervisor;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function that captured a {@link String}. The target is selected by {@link #kind};
 * the string is passed as the first argument of the target and the invoke argument as the second:
 *   kind 0 — {@code { list -> MainViewModel.withoutProfile(text, list) }}
 *   kind 1 — {@code { list -> MainViewModel.withoutSubscription(text, list) }}
 *   kind 2 — {@code { list -> MainViewModel.withoutSubscriptionProfiles(text, list) }}
 *   kind 3 — {@code { profile -> FailoverSupervisor.matchesSubscription(text, profile) }}
 *   other  — {@code { profile -> FailoverSupervisor.differsFromKey(text, profile) }}
 */
public final class StringListFunction implements Function1 {
    public final int kind;
    /**
     * Always the first argument to the target, whatever the kind.
     */
    public final String text;

    public StringListFunction(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    /**
     * Despite the parameter name, kind 3 and any kind above 3 or below 0 cast the argument to
     * Profile; only kinds 0 to 2 cast it to List. An argument of the other type throws
     * ClassCastException.
     */
    @Override public final Object invoke(Object list) {
        switch (kind) {
            case 0:  return MainViewModel.withoutProfile(text, (List) list);
            case 1:  return MainViewModel.withoutSubscription(text, (List) list);
            case 2:  return MainViewModel.withoutSubscriptionProfiles(text, (List) list);
            case 3:  return FailoverSupervisor.matchesSubscription(text, (Profile) list);
            default: return FailoverSupervisor.differsFromKey(text, (Profile) list);
        }
    }
}

/*
 * Exposes four one-argument static calls through one Function1 class, choosing among them with an
 * int fixed at construction. No other state is held, so a single instance can be reused freely.
 */
package com.garnovan.vpn;

import com.garnovan.vpn.data.Profile;
import com.garnovan.vpn.data.SubscriptionPolicy;
import com.garnovan.vpn.failover.FailoverSupervisor;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

/**
 * A one-argument function without captured state. The target is selected by {@link #kind}; the
 * single {@code invoke} argument is passed straight through to it:
 *   kind 0 — {@code HighRefreshRatePolicy.isHighRefresh(ScreenMode)}
 *   kind 1 — {@code MainViewModel.distinctSubscriptionsByUrl(List)}
 *   kind 2 — {@code SubscriptionPolicy.redactUrlMatch(...)}
 *   other  — {@code FailoverSupervisor.profileKey(Profile)}
 */
public final class SingleArgDispatcher implements Function1 {
    public final int kind;

    public SingleArgDispatcher(int kind) { this.kind = kind; }

    /**
     * Any kind other than 0, 1 or 2 reaches FailoverSupervisor.profileKey, so the argument must
     * then be a Profile, or the cast throws ClassCastException. The target's result is returned
     * unchanged.
     */
    @Override public final Object invoke(Object arg) {
        switch (kind) {
            case 0:  return HighRefreshRatePolicy.isHighRefresh((ScreenMode) arg);
            case 1:  return MainViewModel.distinctSubscriptionsByUrl((List) arg);
            case 2:  return SubscriptionPolicy.redactUrlMatch((MatchResult) arg);
            default: return FailoverSupervisor.profileKey((Profile) arg);
        }
    }
}

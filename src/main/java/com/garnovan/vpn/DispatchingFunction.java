/*
 * Wraps one of five two-argument static calls as a Kotlin Function1 by fixing the first argument
 * in advance, so the result can be passed to code that applies a function to a single value.
 */
package com.garnovan.vpn;

import com.garnovan.vpn.data.Profile;
import com.garnovan.vpn.failover.FailoverSupervisor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function with a captured operand. The target is selected by {@link #kind};
 * the captured operand is passed as the first argument and the {@code invoke} argument as the second:
 *   kind 0 — {@code HighRefreshRatePolicy.sameSize(ScreenMode, ScreenMode)}
 *   kind 1 — {@code MainViewModel.profilesInSubscriptions(Set, List)}
 *   kind 2 — {@code MainViewModel.replaceProfile(Profile, List)}
 *   kind 3 — {@code MainViewModel.withAddedProfiles(ArrayList, List)}
 *   other  — {@code FailoverSupervisor.isNotRestricted(FailoverSupervisor, Profile)}
 */
public final class DispatchingFunction implements Function1 {
    /**
     * Chooses the target on every invoke. Any value outside 0 to 3, such as -1 or 9, goes to the
     * FailoverSupervisor branch instead of failing.
     */
    public final int kind;
    public final Object operand;

    public DispatchingFunction(Object operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }

    /**
     * Types are checked only by these casts, so an operand of the wrong type for its kind fails
     * with ClassCastException on the first invoke, not in the constructor.
     */
    @Override public final Object invoke(Object arg) {
        switch (kind) {
            case 0:  return HighRefreshRatePolicy.sameSize((ScreenMode) operand, (ScreenMode) arg);
            case 1:  return MainViewModel.profilesInSubscriptions((Set) operand, (List) arg);
            case 2:  return MainViewModel.replaceProfile((Profile) operand, (List) arg);
            case 3:  return MainViewModel.withAddedProfiles((ArrayList) operand, (List) arg);
            default: return FailoverSupervisor.isNotRestricted((FailoverSupervisor) operand, (Profile) arg);
        }
    }
}

/*
 * Predicates for failover and logging: supervision and automatic failover apply only when their
 * flag is true and h_2.k0 is false for the profile's subscription id.
 */
package com.garnovan.vpn.failover;


import T1.h_2;

import com.garnovan.vpn.data.Profile;
import kotlin.jvm.internal.Intrinsics;

public final class FailoverSupervisorKt {
    public static final String logName(Profile profile) {
        Intrinsics.checkNotNullParameter(profile, "p");
        // A locked profile whose name satisfies h_2.k0 is logged under a fixed placeholder instead
        // of its label.
        if (profile.getLocked() && h_2.k0(profile.getName())) {
            return "protected server";
        }
        return profile.getLabel();
    }

    public static final boolean manualSelectionAutoFailover(Profile profile, boolean autoFailover) {
        Intrinsics.checkNotNullParameter(profile, "p");
        return autoFailover && !h_2.k0(profile.getSubId());
    }

    public static final boolean shouldSupervise(boolean supervisionEnabled, Profile profile) {
        Intrinsics.checkNotNullParameter(profile, "p");
        return supervisionEnabled && !h_2.k0(profile.getSubId());
    }
}

/*
 * Predicates for failover and logging: supervision and automatic failover apply only when their
 * flag is true and the profile's subscription id is not blank.
 */
package com.garnovan.vpn.failover;

import com.garnovan.vpn.data.Profile;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FailoverSupervisorKt {
    public static final String logName(Profile profile) {
        Intrinsics.checkNotNullParameter(profile, "p");
        // A locked profile whose name is blank is logged under a fixed placeholder instead
        // of its label.
        if (profile.getLocked() && StringsKt.isBlank(profile.getName())) {
            return "protected server";
        }
        return profile.getLabel();
    }

    public static final boolean manualSelectionAutoFailover(Profile profile, boolean autoFailover) {
        Intrinsics.checkNotNullParameter(profile, "p");
        return autoFailover && !StringsKt.isBlank(profile.getSubId());
    }

    public static final boolean shouldSupervise(boolean supervisionEnabled, Profile profile) {
        Intrinsics.checkNotNullParameter(profile, "p");
        return supervisionEnabled && !StringsKt.isBlank(profile.getSubId());
    }
}

/*
 * Holds only a kind and maps a single argument to the result of a GarnovanAppKt or TvAppKt function.
 * The argument is a String for kind 0 and a Profile for every other kind. No other state is
 * captured, so instances with the same kind behave identically.
 */
package com.garnovan.vpn.ui;

import com.garnovan.vpn.data.Profile;
import kotlin.jvm.functions.Function1;

public final class ProfileActionCallback implements Function1 {
    public final int kind;

    public ProfileActionCallback(int i) {
        this.kind = i;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Kinds 2, 3 and 4 call three distinct GarnovanAppKt functions. Kind 5 calls
        // TvAppKt.profileKey, a different class from kind 4's GarnovanAppKt.profileKey despite the
        // shared name. Kind 6 and above use TvAppKt.subProfileKey.
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // Passing a Profile for kind 0, or a String for any other kind, throws
                // ClassCastException at the cast.
                return GarnovanAppKt.ignoreValue(str);
            case 1:
                Profile profile = (Profile) obj;
                return GarnovanAppKt.profileUriText(profile);
            case 2:
                Profile profile2 = (Profile) obj;
                return GarnovanAppKt.profileKey2(profile2);
            case 3:
                Profile profile3 = (Profile) obj;
                return GarnovanAppKt.profileKey3(profile3);
            case 4:
                Profile profile4 = (Profile) obj;
                return GarnovanAppKt.profileKey(profile4);
            case 5:
                Profile profile5 = (Profile) obj;
                return TvAppKt.profileKey(profile5);
            default:
                Profile profile6 = (Profile) obj;
                return TvAppKt.subProfileKey(profile6);
        }
    }
}

/*
 * Captures a Profile and two K.e0_2 values and, on invoke, passes them in that order to
 * shareProfile for kind 0 or to openEditor for any other kind, both in the ProfilesScreen $3$1
 * group.
 */
package com.garnovan.vpn.ui;

import com.garnovan.vpn.data.Profile;

import kotlin.jvm.functions.Function0;

// Dispatches a (profile, selection, selection2) callback chosen by kind.
public final class ProfileSelectionSupplier implements Function0 {

    public final Profile profile;
    public final K.e0_2 selection;
    public final K.e0_2 selection2;
    public final int kind;

    /**
     * Both K.e0_2 parameters have one type, so the compiler cannot catch a swapped order; the
     * helpers always receive selection first.
     */
    public ProfileSelectionSupplier(Profile profile, K.e0_2 selection, K.e0_2 selection22, int kind) {
        this.kind = kind;
        this.profile = profile;
        this.selection = selection;
        this.selection2 = selection22;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                K.e0_2 selection = this.selection;
                K.e0_2 selection2 = this.selection2;
                ProfileRowItem.Companion.shareProfile(profile, selection, selection2); return kotlin.Unit.INSTANCE;
            }
            default: {
                K.e0_2 selection = this.selection;
                K.e0_2 selection2 = this.selection2;
                ProfileRowItem.Companion.openEditor(profile, selection, selection2); return kotlin.Unit.INSTANCE;
            }
        }
    }
}

/*
 * The TV disclosure's accept handler (twin of TvAppTvApp6): stores the consent in prefs and marks the
 * disclosure as accepted.
 */
package com.garnovan.vpn.ui;

import android.content.SharedPreferences;

final class TvAppKt$TvApp$6 {
    private TvAppKt$TvApp$6() {
    }

    static Object onLoginSubmit(SharedPreferences preferences, K.e0_2 state) {
        preferences.edit().putBoolean("vpn_disclosure_ok", true).apply();
        state.setValue(Boolean.TRUE);
        return w1.m_2.a;
    }
}

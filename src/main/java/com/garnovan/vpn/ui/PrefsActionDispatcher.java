/*
 * Dispatches a login submit to one of two handlers. invoke passes the stored preferences and
 * shared state to the phone handler when which is 0, and to the TV handler otherwise.
 */
package com.garnovan.vpn.ui;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;

public final class PrefsActionDispatcher implements Function0 {
    public final int which;
    public final SharedPreferences preferences;
    public final K.e0_2 state;

    public PrefsActionDispatcher(SharedPreferences preferences, K.e0_2 state, int which) {
        this.which = which;
        this.preferences = preferences;
        this.state = state;
    }

    // Runs the phone or TV callback, selected by which.
    @Override
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return TvAppKt.tvAcceptDisclosure(this.preferences, this.state);
            // Any nonzero which selects the TV handler, not just 1.
            default:
                return TvAppKt.tvAcceptDisclosure(this.preferences, this.state);
        }
    }
}

/*
 * Renders a composable whose click callback records acceptance of the disclosure in two places:
 * the shared preferences under "vpn_disclosure_ok" and the in-memory disclosureOkState. The lambda
 * is kept through the composer. It is recreated only when the check on vpnPrefs returns true or
 * the cached slot still holds the K.l_2.a marker.
 */
package com.garnovan.vpn.ui

import H.L2
import android.content.SharedPreferences

internal class DisclosureAcceptButton(
    private val vpnPrefs: SharedPreferences,
    private val disclosureOkState: K.e0_2<Boolean>,
) : (K.m_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: K.m_2, changed: Int) {
        val impl = composer as K.q_2
        // Nothing changed since the last composition: skip.
        if ((changed and 3) == 2 && impl.x()) {
            impl.L()
            return
        }
        impl.Q(-14773337)
        val prefsChanged = impl.h(vpnPrefs)
        var accept = impl.G()
        if (prefsChanged || accept === K.l_2.a) {
            accept = { acceptDisclosure(vpnPrefs, disclosureOkState) }
            impl.a0(accept)
        }
        impl.p(false)
        L2.i(accept as () -> Unit, null, false, null, null, null, ComposableSingletonsGarnovanAppKt.getLambda_1(), impl, 805306368, 510)
    }

    companion object {
        private fun acceptDisclosure(vpnPrefs: SharedPreferences, disclosureOkState: K.e0_2<Boolean>) {
            // apply() writes to disk asynchronously, so the state flag set next can change before
            // the preference is stored.
            vpnPrefs.edit().putBoolean("vpn_disclosure_ok", true).apply()
            setDisclosureOk(disclosureOkState, true)
        }
    }
}

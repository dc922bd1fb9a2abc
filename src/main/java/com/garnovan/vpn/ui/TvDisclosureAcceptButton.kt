/*
 * Keeps the persisted consent and the in-memory flag in step by setting both from one click
 * handler.
 */
package com.garnovan.vpn.ui

import H.L2
import android.content.SharedPreferences
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Accept button of the VPN disclosure: stores the consent in prefs and marks the disclosure as accepted. */
@Composable
fun TvDisclosureAcceptButton(
    prefs: SharedPreferences,
    disclosureOk: MutableState<Boolean>,
) {
    // The handler is remembered per prefs, and apply() writes to disk asynchronously, so
    // disclosureOk is set without waiting for the write.
    L2.i(
        remember(prefs) { { prefs.edit().putBoolean("vpn_disclosure_ok", true).apply(); disclosureOk.value = true } },
    ) {
        Text("Разбрах")
    }
}

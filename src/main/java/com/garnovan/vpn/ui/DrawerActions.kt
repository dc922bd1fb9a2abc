/*
 * Groups the drawer's click actions. Each action first updates the state it is given, then passes
 * a lambda calling drawer.b() to B_2.s together with the scope.
 */
package com.garnovan.vpn.ui

import H.J1_2
import U1.B_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import s.u_2
import kotlinx.coroutines.CoroutineScope

internal object DrawerActions {
    internal fun selectScreen(route: String, scope: CoroutineScope, screenState: K.e0_2<String>, drawer: J1_2) {
        // The state is written before the drawer lambda is handed off, so the chosen screen does
        // not depend on what B_2.s later does with it.
        setScreen(screenState, route)
        B_2.s(scope, null, { drawer.b() }, 3)
    }

    internal fun showPublicKey(scope: CoroutineScope, showPubKeyState: K.e0_2<Boolean>, drawer: J1_2) {
        setShowPublicKey(showPubKeyState, true)
        B_2.s(scope, null, { drawer.b() }, 3)
    }

    // Closes the drawer and opens the privacy policy in a browser; a failure to start the activity is ignored.
    internal fun openPrivacyPolicy(scope: CoroutineScope, sheetScope: u_2, drawer: J1_2, context: Context) {
        B_2.s(scope, null, { drawer.b() }, 3)
        runCatching { context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://vendor.example/privacy"))) }
    }
}

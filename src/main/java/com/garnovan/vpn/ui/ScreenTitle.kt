/*
 * Picks the title for the current screen. When screenState reads "profiles" it shows the app name;
 * any other value, including an unknown route, shows the log label.
 */
package com.garnovan.vpn.ui

import H.A3
import com.garnovan.vpn.R

internal class ScreenTitle(
    private val screenState: K.e0_2<String>,
) : (K.m_2, Int) -> Unit {
    override fun invoke(composer: K.m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val impl = composer as K.q_2
            if (impl.x()) {
                impl.L()
                return
            }
        }
        val impl = composer as K.q_2
        val titleRes: Int
        // Each branch calls impl.Q with its own key, and the single impl.p(false) below follows
        // whichever branch ran.
        if (screen(screenState) == "profiles") {
            impl.Q(-2005152132)
            titleRes = R.string.app_name
        } else {
            impl.Q(-2005150885)
            titleRes = R.string.nav_log
        }
        val title = a.a_2.N(impl, titleRes)
        impl.p(false)
        A3.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
}

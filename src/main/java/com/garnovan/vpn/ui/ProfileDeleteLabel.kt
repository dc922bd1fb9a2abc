/*
 * Chooses the delete action's text for a profile. It uses R.string.delete when isBlank holds for
 * profile.subId, and R.string.delete_subscription otherwise.
 */
package com.garnovan.vpn.ui

import H.A3
import K.m_2
import K.q_2
import com.garnovan.vpn.R
import com.garnovan.vpn.data.Profile
import kotlin.jvm.functions.Function2

internal class ProfileDeleteLabel(
    private val profile: Profile,
) : Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val impl = composer as q_2
            if (impl.x()) {
                impl.L()
                return
            }
        }
        val impl: q_2
        val label: Int
        if (profile.subId.isBlank()) {
            impl = composer as q_2
            // Each branch opens its own impl.Q key, so the two labels never share one. The single
            // impl.p(false) after the string lookup closes whichever key was opened.
            impl.Q(-502981843)
            label = R.string.delete
        } else {
            impl = composer as q_2
            impl.Q(-502980646)
            label = R.string.delete_subscription
        }
        val text = a.a_2.N(impl, label)
        impl.p(false)
        A3.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
}

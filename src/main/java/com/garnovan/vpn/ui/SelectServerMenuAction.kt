/*
 * A no-argument callback that passes profile.id together with serverMenuId to
 * ProfilesScreen$lambda$57.
 */
package com.garnovan.vpn.ui

import K.e0_2
import com.garnovan.vpn.data.Profile

class SelectServerMenuAction(
    private val profile: Profile,
    private val serverMenuId: e0_2,
) : () -> Unit {
    override fun invoke() {
        GarnovanAppKt.`ProfilesScreen$lambda$57`(serverMenuId, profile.id)
    }
}

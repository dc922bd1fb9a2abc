/*
 * A no-argument callback that passes profile.id together with serverMenuId to
 * setServerMenuId.
 */
package com.garnovan.vpn.ui

import K.e0_2
import com.garnovan.vpn.data.Profile

class SelectServerMenuAction(
    private val profile: Profile,
    private val serverMenuId: e0_2<String?>,
) : () -> Unit {
    override fun invoke() {
        setServerMenuId(serverMenuId, profile.id)
    }
}

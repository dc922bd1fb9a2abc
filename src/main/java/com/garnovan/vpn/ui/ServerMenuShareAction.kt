/*
 * A callback that first passes serverMenuId and null to ProfilesScreen$lambda$57, then passes
 * sharing and s0.a_2.j(profile) to ProfilesScreen$lambda$60.
 */
package com.garnovan.vpn.ui

import K.e0_2
import com.garnovan.vpn.data.Profile

class ServerMenuShareAction(
    private val profile: Profile,
    private val serverMenuId: e0_2,
    private val sharing: e0_2,
) : () -> Unit {
    override fun invoke() {
        GarnovanAppKt.`ProfilesScreen$lambda$57`(serverMenuId, null)
        GarnovanAppKt.`ProfilesScreen$lambda$60`(sharing, s0.a_2.j(profile))
    }
}

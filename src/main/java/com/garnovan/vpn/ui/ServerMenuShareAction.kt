/*
 * A callback that first passes serverMenuId and null to setServerMenuId, then passes
 * sharing and listOf(profile) to setSharing.
 */
package com.garnovan.vpn.ui

import K.e0_2
import com.garnovan.vpn.data.Profile

class ServerMenuShareAction(
    private val profile: Profile,
    private val serverMenuId: e0_2<String?>,
    private val sharing: e0_2<List<Profile>?>,
) : () -> Unit {
    override fun invoke() {
        setServerMenuId(serverMenuId, null)
        setSharing(sharing, listOf(profile))
    }
}

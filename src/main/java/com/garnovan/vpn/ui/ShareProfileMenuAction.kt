/*
 * Works like ServerMenuShareAction but with menuId: it passes null to setMenuId,
 * then passes sharing and listOf(profile) to setSharing.
 */
package com.garnovan.vpn.ui

import K.e0_2
import com.garnovan.vpn.data.Profile

class ShareProfileMenuAction(
    private val profile: Profile,
    private val menuId: e0_2<String?>,
    private val sharing: e0_2<List<Profile>?>,
) : () -> Unit {
    override fun invoke() {
        setMenuId(menuId, null)
        setSharing(sharing, listOf(profile))
    }
}

/*
 * A callback passing profile.id and menuId to setMenuId, where ClearMenuAction
 * passes null instead.
 */
package com.garnovan.vpn.ui

import K.e0_2
import com.garnovan.vpn.data.Profile

class SelectMenuAction(
    private val profile: Profile,
    private val menuId: e0_2<String?>,
) : () -> Unit {
    override fun invoke() {
        setMenuId(menuId, profile.id)
    }
}

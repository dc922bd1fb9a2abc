/*
 * A callback passing profile.id and menuId to ProfilesScreen$lambda$48, where ClearMenuAction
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
        `ProfilesScreen$lambda$48`(menuId, profile.id)
    }
}

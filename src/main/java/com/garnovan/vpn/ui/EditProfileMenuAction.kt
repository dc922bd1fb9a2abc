/*
 * A callback that first passes menuId and null to setMenuId, then passes editing
 * and the profile to setEditing.
 */
package com.garnovan.vpn.ui

import K.e0_2
import com.garnovan.vpn.data.Profile

class EditProfileMenuAction(
    private val profile: Profile,
    private val menuId: e0_2<String?>,
    private val editing: e0_2<Profile?>,
) : () -> Unit {
    override fun invoke() {
        setMenuId(menuId, null)
        setEditing(editing, profile)
    }
}

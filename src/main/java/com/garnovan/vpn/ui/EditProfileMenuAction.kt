/*
 * A callback that first passes menuId and null to ProfilesScreen$lambda$48, then passes editing
 * and the profile to ProfilesScreen$lambda$113.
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
        `ProfilesScreen$lambda$48`(menuId, null)
        `ProfilesScreen$lambda$113`(editing, profile)
    }
}

/*
 * A callback that passes menuId and null to setMenuId before calling vm.delete with
 * the profile's id.
 */
package com.garnovan.vpn.ui

import K.e0_2
import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.data.Profile

class DeleteProfileMenuAction(
    private val vm: MainViewModel,
    private val profile: Profile,
    private val menuId: e0_2<String?>,
) : () -> Unit {
    override fun invoke() {
        setMenuId(menuId, null)
        vm.delete(profile.id)
    }
}

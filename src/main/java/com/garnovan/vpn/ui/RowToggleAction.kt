/*
 * A callback that forwards the captured profile's id to MainViewModel.rowToggle each time it runs.
 */
package com.garnovan.vpn.ui

import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.data.Profile

class RowToggleAction(private val vm: MainViewModel, private val profile: Profile) : () -> Unit {
    override fun invoke() {
        vm.rowToggle(profile.id)
    }
}

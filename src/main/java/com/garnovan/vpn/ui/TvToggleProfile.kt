/*
 * Toggles a profile row by passing only its id to the view model.
 */
package com.garnovan.vpn.ui

import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.data.Profile

internal fun tvToggleProfile(
    vm: MainViewModel,
    p: Profile,
) { vm.rowToggle(p.id) }

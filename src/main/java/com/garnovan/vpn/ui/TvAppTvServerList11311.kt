/*
 * Toggles a profile row by passing only its id to the view model.
 */
package com.garnovan.vpn.ui

import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.data.Profile

internal fun TvAppTvServerList11311(
    vm: MainViewModel,
    p: Profile,
) { vm.rowToggle(p.id) }

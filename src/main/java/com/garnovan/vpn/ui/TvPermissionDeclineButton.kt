/*
 * Reports the permission prompt's result to the view model from a single click handler.
 */
package com.garnovan.vpn.ui

import H.L2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garnovan.vpn.MainViewModel

/** Closes the VPN permission prompt, reporting the permission as not granted. */
@Composable
fun TvPermissionDeclineButton(vm: MainViewModel) {
    // The handler is remembered per vm and always passes false, whatever led to the click.
    L2.i(
        remember(vm) { { vm.onPermissionResult(false) } },
    ) {
        Text("Разбрах")
    }
}

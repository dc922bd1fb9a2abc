/*
 * Forwards a click to the view model's confirmation of the pending link.
 */
package com.garnovan.vpn.ui

import H.L2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garnovan.vpn.MainViewModel

/** Confirms opening the pending external link. */
@Composable
fun TvLinkConfirmButton(vm: MainViewModel) {
    // The handler is rebuilt only when vm changes.
    L2.i(
        remember(vm) { { vm.confirmExternalLink() } },
    ) {
        Text("Отвори")
    }
}

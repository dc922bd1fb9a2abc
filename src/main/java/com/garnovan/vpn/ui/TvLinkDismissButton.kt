/*
 * Forwards a click to the view model so the pending link is dropped.
 */
package com.garnovan.vpn.ui

import H.L2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garnovan.vpn.MainViewModel

/** Dismisses the pending external link without opening it. */
@Composable
fun TvLinkDismissButton(vm: MainViewModel) {
    // The handler is remembered per vm, like the confirm counterpart.
    L2.i(
        remember(vm) { { vm.dismissExternalLink() } },
    ) {
        Text("Отказ")
    }
}

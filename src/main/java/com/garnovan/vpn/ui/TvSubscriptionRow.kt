/*
 * Derives the row's subtitle and highlight from the active subscription id and the connection
 * flag, and routes a tap to the view model's toggle.
 */
package com.garnovan.vpn.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.R
import com.garnovan.vpn.data.Subscription

/** Subscription row: a tap toggles the subscription; "●" marks the active one while connected. */
@Composable
fun TvSubscriptionRow(
    sub: Subscription,
    activeSubId: String?,
    connected: Boolean,
    vm: MainViewModel,
) {
    // The highlight depends on activeSubId alone, while the subtitle also needs connected. The
    // trailing positional true is passed to TvRow as is.
    TvRow(
        name = sub.name,
        subtitle = when {
            // The "●" marker appears only for the active id while connected. Every other case,
            // including the active row when disconnected, shows tv_auto.
            activeSubId == sub.id && connected -> "●"
            else -> stringResource(R.string.tv_auto)
        },
        active = activeSubId == sub.id,
        onClick = remember(vm, sub) { { vm.subToggle(sub.id) } },
        true,
    )
}

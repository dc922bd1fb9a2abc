/*
 * Places a small gap and then three buttons that share the row width. Add and buy go to caller
 * callbacks, while update goes to the view model.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.R

@Composable
fun TvAddUpdateBuyRow(
    onAdd: () -> Unit,
    vm: MainViewModel,
    onBuy: () -> Unit,
) {
    // The 6dp spacer separates the button row from the content above it.
    Spacer(Modifier.height(6.dp))
    // Add (primary), update and buy in one row. Update refreshes everything,
    // then pings all servers.
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Weights of 1.4:1:1 split the width left after the two 12dp gaps, so add gets 1.4/3.4,
        // about 41%, and each other button about 29%.
        TvButton(stringResource(R.string.tv_add), onAdd, Modifier.weight(1.4f), primary = true)
        // pingAll runs right after updateAll returns, and the combined handler is remembered per
        // vm.
        TvButton(
            stringResource(R.string.tv_update),
            remember(vm) { { vm.updateAll(); vm.pingAll() } },
            Modifier.weight(1f),
        )
        TvButton(stringResource(R.string.tv_buy), onBuy, Modifier.weight(1f))
    }
}

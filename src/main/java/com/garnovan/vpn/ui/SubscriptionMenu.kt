/*
 * Builds dropdown entries for a subscription group: refresh, ping, share all, rename and delete,
 * each wired straight to its callback. Share all is the only conditional entry and is left out
 * when the subscription is hidden.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garnovan.vpn.R
import com.garnovan.vpn.data.Subscription

internal class SubscriptionMenu(
    private val onRefresh: () -> Unit,
    private val onPing: () -> Unit,
    private val sub: Subscription,
    private val onShareAll: () -> Unit,
    private val onRename: () -> Unit,
    private val onDelete: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // No entry closes the menu itself. Each onClick is the caller's callback unchanged, so any
        // closing depends on the callbacks passed in.
        DropdownMenuItem(
            text = { Text(stringResource(R.string.menu_refresh)) },
            onClick = onRefresh,
        )
        DropdownMenuItem(
            text = { Text(stringResource(R.string.menu_ping_group)) },
            onClick = onPing,
        )
        // A hidden subscription still offers refresh, ping, rename and delete. Only sharing is
        // withheld.
        if (!sub.hidden) {
            DropdownMenuItem(
                text = { Text(stringResource(R.string.menu_share_all)) },
                onClick = onShareAll,
            )
        }
        DropdownMenuItem(
            text = { Text(stringResource(R.string.menu_rename_group)) },
            onClick = onRename,
        )
        DropdownMenuItem(
            text = { Text(stringResource(R.string.menu_delete_group)) },
            onClick = onDelete,
        )
    }
}

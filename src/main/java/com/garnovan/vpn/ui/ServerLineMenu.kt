/*
 * Builds dropdown entries for one server profile. Connect always appears. Share config appears
 * only when the profile is not locked.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.garnovan.vpn.R
import com.garnovan.vpn.data.Profile

internal class ServerLineMenu(
    private val onCloseMenu: () -> Unit,
    private val onClick: () -> Unit,
    private val profile: Profile,
    private val onShare: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        val closeMenu = onCloseMenu
        val activateProfile = onClick
        // Connect closes the menu first and then activates the profile. The lambda is remembered
        // keyed on both callbacks, so it is recreated only if either changes.
        val handleConnect = remember(closeMenu, activateProfile) {
            {
                closeMenu()
                activateProfile()
            }
        }
        DropdownMenuItem(
            text = { Text(stringResource(R.string.menu_connect)) },
            onClick = handleConnect,
        )
        // A locked profile gets no share entry at all, not a disabled one.
        if (!profile.locked) {
            // onShare is passed unwrapped, so unlike Connect this entry does not call onCloseMenu
            // itself.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.menu_share_config)) },
                onClick = onShare,
            )
        }
    }
}

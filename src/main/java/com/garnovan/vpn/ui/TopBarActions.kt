/*
 * Fills the top bar's action slot. On the profiles screen it shows an add button that opens a
 * dropdown built from AddMenuItems, and other screens get no actions. The menu's expansion depends
 * only on the shared addMenu flag: the button sets it, and both dismissal and every menu item
 * clear it, so all of them must keep writing the same state.
 */
package com.garnovan.vpn.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import com.garnovan.vpn.R
import com.garnovan.vpn.MainViewModel

@Composable
internal fun TopBarActions(
    screen: MutableState<String>, addMenu: MutableState<Boolean>,
    vm: MainViewModel, clipboard: ClipboardManager,
    qrLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>, context: Context,
    picker: ManagedActivityResultLauncher<Array<String>, Uri?>,
) {
    // The add menu is only offered on the profiles screen
    if (screen.value == "profiles") {
        // The add-subscription dialog outlives the menu that opens it.
        val addSubscription = remember { mutableStateOf(false) }
        if (addSubscription.value) {
            AddSubscriptionDialog({ addSubscription.value = false }) { name, url, domains ->
                addSubscription.value = false
                vm.addSubscription(name, url, domains)
            }
        }
        Box {
            // Remembered without keys, so this lambda keeps the addMenu it captured on first
            // composition.
            IconButton(onClick = remember { { addMenu.value = true } }) {
                Icon(Icons.Default.Add, contentDescription = stringResource(R.string.cd_add))
            }
            // Sharing the Box with the button anchors the dropdown to the button's position.
            DropdownMenu(
                expanded = addMenu.value,
                onDismissRequest = remember { { addMenu.value = false } },
            ) {
                AddMenuItems(vm, clipboard, qrLauncher, context, picker, addMenu, addSubscription)
            }
        }
    }
}

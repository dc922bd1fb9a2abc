/*
 * Renders the four entries of the add-profile dropdown. Each entry first closes the menu through
 * the shared addMenu flag, then starts its own import route. Clipboard text goes straight to the
 * view model, while the QR scanner and the file picker are handed to launchers whose results are
 * handled where they were registered.
 */
package com.garnovan.vpn.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import com.garnovan.vpn.R
import com.garnovan.vpn.MainViewModel

@Composable
internal fun AddMenuItems(
    vm: MainViewModel, clipboard: ClipboardManager,
    qrLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>, context: Context,
    picker: ManagedActivityResultLauncher<Array<String>, Uri?>, addMenu: MutableState<Boolean>,
    addSubscription: MutableState<Boolean>,
) {
    DropdownMenuItem(text = { Text(stringResource(R.string.add_subscription)) }, onClick = remember {
        {
            addMenu.value = false
            addSubscription.value = true
        }
    })
    DropdownMenuItem(text = { Text("From clipboard") }, onClick = remember(vm, clipboard) {
        {
            addMenu.value = false
            // A clipboard that is empty or holds no text clip passes null to importFromClipboard.
            vm.importFromClipboard(clipboard.getText()?.text)
        }
    })
    DropdownMenuItem(text = { Text("Scan QR code") }, onClick = remember(qrLauncher, context) {
        {
            addMenu.value = false
            qrLauncher.launch(Intent(context, QrScanActivity::class.java))
        }
    })
    DropdownMenuItem(text = { Text("From file") }, onClick = remember(picker) {
        {
            addMenu.value = false
            picker.launch(arrayOf("*/*"))
        }
    })
}

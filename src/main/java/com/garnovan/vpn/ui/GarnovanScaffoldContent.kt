/*
 * Lays out the main screen as a Material 3 Scaffold and connects the top bar, bottom bar, snackbar
 * host and body to one shared set of state. The screen string decides what the top bar actions,
 * the bottom bar and the body show. addMenu, the launchers and the clipboard are used only by the
 * top bar's add menu.
 */
package com.garnovan.vpn.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import com.garnovan.vpn.MainViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun GarnovanScaffoldContent(
    screen: MutableState<String>, scope: CoroutineScope, drawer: DrawerState,
    addMenu: MutableState<Boolean>, vm: MainViewModel,
    clipboard: ClipboardManager, qrLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context, picker: ManagedActivityResultLauncher<Array<String>, Uri?>, snack: SnackbarHostState,
) {
    Scaffold(
        topBar = { TopBarContent(screen, scope, drawer, addMenu, vm, clipboard, qrLauncher, context, picker) },
        bottomBar = { BottomBarContent(screen, context) },
        snackbarHost = { SnackbarContent(snack) },
        content = { pad -> ScreenBodyContent(vm, screen, pad) },
    )
}

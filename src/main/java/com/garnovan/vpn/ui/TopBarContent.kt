/*
 * Builds the app's top bar from three slots: the screen title, a drawer button driven by the
 * coroutine scope and drawer state, and the add actions. Most parameters are only passed on to
 * TopBarActions and AddMenuItems, so adding an import route means widening this signature too. The
 * colors are fixed, with white content on the Navy container.
 */
package com.garnovan.vpn.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import com.garnovan.vpn.MainViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * TopAppBar is marked experimental in Material 3, which is why the opt-in is needed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TopBarContent(
    screen: MutableState<String>, scope: CoroutineScope,
    drawer: DrawerState, addMenu: MutableState<Boolean>,
    vm: MainViewModel, clipboard: ClipboardManager,
    qrLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>, context: Context,
    picker: ManagedActivityResultLauncher<Array<String>, Uri?>,
) {
    TopAppBar(
        title = { ScreenTitleContent(screen) },
        navigationIcon = { DrawerButtonContent(scope, drawer) },
        actions = { TopBarActions(screen, addMenu, vm, clipboard, qrLauncher, context, picker) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Navy,
            navigationIconContentColor = Color.White,
            titleContentColor = Color.White,
            actionIconContentColor = Color.White,
        ),
    )
}

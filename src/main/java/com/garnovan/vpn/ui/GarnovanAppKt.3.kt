/*
 * Builds the app's root screen, which has a navigation drawer, a top bar with an add menu, a
 * snackbar host and the profiles screen, all driven by MainViewModel. Messages from the model and
 * errors from Tunnel go to one snackbar host and are cleared once shown. Profiles arrive from a
 * file picker, a scan activity's "qr" extra or the clipboard, and scanned and pasted text both go
 * through handleScanned. A VPN permission request from the model passes through a one-time
 * disclosure dialog before the system consent launcher, whose result goes back to
 * onPermissionResult.
 */
package com.garnovan.vpn.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.R
import com.garnovan.vpn.data.Tunnel
import kotlinx.coroutines.launch

/**
 * Root composable; the model defaults to the activity-scoped instance from viewModel(), so other
 * callers of viewModel() in the same owner share it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GarnovanApp(model: MainViewModel = viewModel()) {
    val drawer = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    var screen by remember { mutableStateOf("profiles") }
    val snack = remember { SnackbarHostState() }
    val msg by model.message.collectAsState()
    val err by Tunnel.error.collectAsState()
    // The effect restarts when err changes. Resetting Tunnel.error to null after showSnackbar
    // returns (it suspends until the snackbar is dismissed) lets the same error text show again,
    // because otherwise the key would never change back.
    LaunchedEffect(err) {
        err?.let { snack.showSnackbar(it); Tunnel.error.value = null }
    }
    LaunchedEffect(msg) {
        // Same pattern for model messages: clearMessage resets the key so a repeated message is
        // shown again.
        msg?.let { snack.showSnackbar(it); model.clearMessage() }
    }

    // GetContent gives null when the picker is cancelled, so a cancelled pick imports nothing.
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {
        it?.let(model::importFile)
    }
    val scanLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { r ->
        if (r.resultCode == Activity.RESULT_OK) {
            // Only an OK result that carries a "qr" string extra is passed on, and any other
            // result is ignored.
            r.data?.getStringExtra("qr")?.let(model::handleScanned)
        }
    }
    // The model gets a boolean that is true only for RESULT_OK, so a back press or denial counts
    // as refusal.
    val permLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { r -> model.onPermissionResult(r.resultCode == Activity.RESULT_OK) }

    // Holds the system consent intent while the model waits for VPN permission, and null
    // otherwise.
    val vpnIntent by model.vpnPermission.collectAsState()
    val prefs = remember { context.getSharedPreferences("garnovan", Context.MODE_PRIVATE) }
    // Whether the user accepted the VPN disclosure is kept in the preferences.
    var disclosed by remember {
        // Defaults to false, so the first request on a fresh install shows the disclosure dialog.
        mutableStateOf(prefs.getBoolean("vpn_disclosure_ok", false))
    }
    // The system permission prompt is only launched once the disclosure was accepted.
    LaunchedEffect(vpnIntent, disclosed) {
        if (disclosed) {
            // Keyed on both values. On a first request disclosed is false, so nothing launches and
            // the dialog appears. Accepting sets disclosed to true, and the effect reruns with the
            // same intent and launches the system prompt. Later requests skip the dialog.
            vpnIntent?.let { permLauncher.launch(it) }
        }
    }
    // Dismissing or cancelling reports denial to the model without ever opening the system prompt.
    if (vpnIntent != null && !disclosed) {
        AlertDialog(
            onDismissRequest = { model.onPermissionResult(false) },
            title = { Text(stringResource(R.string.vpn_disclosure_title)) },
            text = { Text(stringResource(R.string.vpn_disclosure_body)) },
            confirmButton = {
                TextButton(onClick = {
                    prefs.edit().putBoolean("vpn_disclosure_ok", true).apply()
                    disclosed = true
                }) { Text(stringResource(R.string.vpn_disclosure_ok)) }
            },
            dismissButton = {
                TextButton(onClick = { model.onPermissionResult(false) }) {
                    Text(stringResource(R.string.vpn_disclosure_cancel))
                }
            }
        )
    }

    var menuOpen by remember { mutableStateOf(false) }
    var showPublicKey by remember { mutableStateOf(false) }
    // The dialog shows model.myPublicKey and stays open until its own dismiss callback clears the
    // flag.
    if (showPublicKey) {
        PublicKeyDialog(
            key = model.myPublicKey,
            onDismiss = { showPublicKey = false }
        )
    }

    ModalNavigationDrawer(
        drawerContent = {
            ModalDrawerSheet {
                // Selection follows the screen state, which only this item sets.
                NavigationDrawerItem(
                    label = { Text("Profiles") },
                    selected = screen == "profiles",
                    onClick = {
                        screen = "profiles"
                        scope.launch { drawer.close() }
                    }
                )
                // Never marked selected, because it opens a dialog instead of switching screens.
                NavigationDrawerItem(
                    label = { Text("Public key") },
                    selected = false,
                    onClick = {
                        showPublicKey = true
                        scope.launch { drawer.close() }
                    }
                )
            }
        },
        drawerState = drawer
    ) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("Garnovan") },
                    navigationIcon = {
                        IconButton(onClick = { scope.launch { drawer.open() } }) {
                            Icon(Icons.Default.Menu, contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(onClick = { menuOpen = true }) {
                            Icon(Icons.Default.Add, contentDescription = null)
                        }
                        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                            DropdownMenuItem(
                                text = { Text("Import file") },
                                onClick = {
                                    menuOpen = false
                                    importLauncher.launch("*/*")
                                }
                            )
                            DropdownMenuItem(
                                text = { Text("Paste") },
                                onClick = {
                                    menuOpen = false
                                    clipboard.getText()?.text?.let(model::handleScanned)
                                }
                            )
                        }
                    }
                )
            },
            snackbarHost = { SnackbarHost(snack) }
        ) { padding ->
            Box(Modifier.padding(padding)) {
                // "profiles" is the only value screen ever takes, so this branch always renders
                // ProfilesScreen.
                when (screen) {
                    "profiles" -> ProfilesScreen(model)
                }
            }
        }
    }
}

/*
 * The phone UI: GarnovanApp (the root screen) and the screens, dialogs, rows and formatters it uses.
 * Java calls these functions through the file facade GarnovanAppKt. Each part below starts with its own
 * description.
 */
package com.garnovan.vpn.ui

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberDrawerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.R
import com.garnovan.vpn.data.ConnState
import com.garnovan.vpn.data.LinkPreview
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.ProfileShare
import com.garnovan.vpn.data.Recovery
import com.garnovan.vpn.data.RecoveryStep
import com.garnovan.vpn.data.Stats
import com.garnovan.vpn.data.Str
import com.garnovan.vpn.data.Subscription
import com.garnovan.vpn.data.Tunnel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
 * Builds the app's root screen, which has a navigation drawer, a top bar with an add menu, a
 * snackbar host and the profiles screen, all driven by MainViewModel. Messages from the model and
 * errors from Tunnel go to one snackbar host and are cleared once shown. Profiles arrive from a
 * file picker, a scan activity's "qr" extra or the clipboard, and scanned and pasted text both go
 * through handleScanned. A VPN permission request from the model passes through a one-time
 * disclosure dialog before the system consent launcher, whose result goes back to
 * onPermissionResult.
 */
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
    val screen = remember { object : K.e0_2<String>, MutableState<String> by mutableStateOf("profiles") {} }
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

    // OpenDocument gives null when the picker is cancelled, so a cancelled pick imports nothing.
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) {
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
    val disclosure = remember {
        // Defaults to false, so the first request on a fresh install shows the disclosure dialog.
        object : K.e0_2<Boolean>, MutableState<Boolean> by mutableStateOf(prefs.getBoolean("vpn_disclosure_ok", false)) {}
    }
    val disclosed by disclosure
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
            // Accept stores the preference and sets the state (DisclosureAcceptButton); decline refuses (DisclosureDeclineButton).
            confirmButton = { DisclosureAcceptButton(prefs, disclosure)(K.q_2.wrap(currentComposer), 0) },
            dismissButton = { DisclosureDeclineButton(model)(K.q_2.wrap(currentComposer), 0) }
        )
    }

    val menuOpen = remember { mutableStateOf(false) }
    val showPublicKey = remember { object : K.e0_2<Boolean>, MutableState<Boolean> by mutableStateOf(false) {} }
    // The dialog shows model.myPublicKey and stays open until its own dismiss callback clears the
    // flag.
    if (showPublicKey.value) {
        PublicKeyDialog(
            key = model.myPublicKey,
            onDismiss = { showPublicKey.value = false }
        )
    }

    ModalNavigationDrawer(
        drawerContent = { DrawerSheet(scope, H.J1_2(drawer), context, screen, showPublicKey)(K.q_2.wrap(currentComposer), 0) },
        drawerState = drawer
    ) {
        GarnovanScaffoldContent(screen, scope, drawer, menuOpen, model, clipboard, scanLauncher, context, importLauncher, snack)
    }
}

/*
 * Renders the profiles list screen in Compose. It collects the view model's state flows and lays
 * out ungrouped profiles first, then one collapsible group per subscription. Each dialog is driven
 * by a local nullable or boolean state: it shows while the value is set, and its callbacks clear
 * the value to close it. Exporting is a two-step hand-off: the export dialog stores the text in
 * pendingExport and launches the document picker, whose result callback writes that text and then
 * clears it.
 */
@Composable
fun ProfilesScreen(vm: MainViewModel) {
    val profiles by vm.profiles.collectAsState()
    val subscriptions by vm.subscriptions.collectAsState()
    val activeId by vm.activeId.collectAsState()
    val activeSubId by vm.activeSubId.collectAsState()
    val autoStatus by vm.autoStatus.collectAsState()
    val connState by vm.conn.state.collectAsState()
    // Held as states: the stats card (ProfileStatsItem) reads them itself.
    val stats = vm.conn.stats.collectAsState().let { object : K.a1_2<Stats>, State<Stats> by it {} }
    val speedHistory = vm.conn.speedHistory.collectAsState().let { object : K.a1_2<List<Float>>, State<List<Float>> by it {} }
    val pings by vm.pings.collectAsState()
    val busy by vm.busy.collectAsState()
    val recovery by vm.conn.recovery.collectAsState()

    // Ticks once a second while a reconnect is scheduled so the countdown stays current
    val nowMs by produceState(System.currentTimeMillis(), recovery) {
        // produceState restarts whenever recovery changes because recovery is its key. Once the
        // step is no longer Waiting, the loop ends and nowMs keeps its last value.
        while (recovery?.step == RecoveryStep.Waiting) {
            value = System.currentTimeMillis()
            delay(1000L)
        }
    }
    // A null status leaves the status item below empty.
    val status = recoveryStatus(recovery, nowMs)
    // Null when no profile's id equals activeId.
    val activeProfile = profiles.firstOrNull { it.id == activeId }
    val connected = connState == ConnState.Connected

    var pendingDelete by remember { mutableStateOf<Profile?>(null) }
    // Holds the id of the single profile whose row menu is open, or null when no menu is open.
    val menuId = remember { object : K.e0_2<String?>, MutableState<String?> by mutableStateOf(null) {} }
    var menuFor by menuId
    // Ids of subscriptions whose servers are shown. Each toggle assigns a new set, so the state
    // change is observed.
    val expandedSubs = remember { mutableStateOf(emptySet<String>()) }
    var subscriptionMenu by remember { mutableStateOf<Subscription?>(null) }
    val sharing = remember { object : K.e0_2<List<Profile>?>, MutableState<List<Profile>?> by mutableStateOf(null) {} }
    var shareProfiles by sharing
    var exportProfiles by remember { mutableStateOf<List<Profile>?>(null) }
    var qrText by remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current
    // Export text waiting for the user to pick a destination document.
    var pendingExport by remember { mutableStateOf<String?>(null) }

    // Writes the pending export into the document the user picked
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
        val content = pendingExport
        // A cancelled picker yields a null uri, so nothing is written. pendingExport is cleared in
        // either case.
        if (uri != null && content != null) {
            // openOutputStream can return null, in which case the write is skipped. use closes the
            // stream after writing, and toByteArray encodes the text as UTF-8.
            context.contentResolver.openOutputStream(uri)?.use { it.write(content.toByteArray()) }
        }
        pendingExport = null
    }

    // The export callback opens the export dialog for the same list without clearing
    // shareProfiles. The QR callback swaps the share dialog for the QR dialog.
    shareProfiles?.let { list ->
        ShareMenuDialog(
            list,
            { shareProfiles = null },
            { exportProfiles = list },
            { text ->
                qrText = text
                shareProfiles = null
            }
        )
    }

    exportProfiles?.let { list ->
        ExportConfigDialog(list, { exportProfiles = null }) { content, name ->
            pendingExport = content
            // With CreateDocument, the name passed here is the file name suggested in the picker.
            exportLauncher.launch(name)
        }
    }

    qrText?.let { text ->
        QrDialog(text) { qrText = null }
    }

    val externalLink by vm.externalLink.collectAsState()
    // Shown while the view model holds a link. Confirming calls confirmExternalLink, and both the
    // dismiss button and dismissing the dialog call dismissExternalLink.
    externalLink?.let { link ->
        AlertDialog(
            onDismissRequest = { vm.dismissExternalLink() },
            confirmButton = { ExternalLinkConfirmContent(vm)(K.q_2.wrap(currentComposer), 0) },
            dismissButton = { ExternalLinkDismissContent(vm)(K.q_2.wrap(currentComposer), 0) },
            title = { Text(stringResource(R.string.external_link_title)) },
            text = { Text(stringResource(R.string.external_link_body, LinkPreview.INSTANCE.describe(link))) }
        )
    }

    val passphrasePrompt by vm.passphrasePrompt.collectAsState()
    // Only whether a prompt exists matters here. The prompt's value is not passed to the dialog.
    if (passphrasePrompt != null) {
        PassphraseDialog({ vm.importWithPassphrase(it) }, { vm.cancelPassphrase() })
    }

    val renamingState = remember { mutableStateOf<Subscription?>(null) }
    var renaming by renamingState
    renaming?.let { sub ->
        RenameDialog(sub.name, { renaming = null }) {
            vm.renameSubscription(sub.id, it)
            renaming = null
        }
    }

    var showInfo by remember { mutableStateOf(false) }
    if (showInfo) {
        AlertDialog(
            onDismissRequest = { showInfo = false },
            confirmButton = {
                TextButton(onClick = { showInfo = false }) { Text(stringResource(android.R.string.ok)) }
            },
            icon = { Icon(Icons.Outlined.Info, contentDescription = null) },
            title = { Text(stringResource(R.string.profiles_info_title)) },
            text = { Text(stringResource(R.string.profiles_info_body)) }
        )
    }

    val editingState = remember { object : K.e0_2<Profile?>, MutableState<Profile?> by mutableStateOf(null) {} }
    var editing by editingState
    editing?.let { profile ->
        EditProfileDialog(profile, { editing = null }) {
            vm.updateProfile(it)
            editing = null
        }
    }

    // A locked profile or one of a hidden subscription shows this notice instead of the editor.
    val lockedInfo = remember { object : K.e0_2<Boolean>, MutableState<Boolean> by mutableStateOf(false) {} }
    if (lockedInfo.value) {
        AlertDialog(
            onDismissRequest = { lockedInfo.value = false },
            confirmButton = { LockedInfoDialogContent(lockedInfo)(K.q_2.wrap(currentComposer), 0) },
            icon = { Icon(Icons.Filled.Lock, contentDescription = null) },
            title = { Text(stringResource(R.string.profile_locked_title)) },
            text = { Text(stringResource(R.string.profile_locked_body)) }
        )
    }

    // The subscription cards and their server rows read the screen's values through states.
    val profilesState = rememberUpdatedState(profiles)
    @Suppress("UNCHECKED_CAST")
    val pingsState = rememberUpdatedState(pings) as State<Map<String, Int>>
    val busyState = rememberUpdatedState(busy)
    val connStateState = rememberUpdatedState(connState)
    val recoveryState = rememberUpdatedState(recovery)
    val activeIdState = rememberUpdatedState(activeId)
    val activeSubIdState = rememberUpdatedState(activeSubId)
    val autoStatusState = rememberUpdatedState(autoStatus)
    val profilesHeld = remember { object : K.a1_2<List<Profile>>, State<List<Profile>> by profilesState {} }
    val busyHeld = remember { object : K.a1_2<Boolean>, State<Boolean> by busyState {} }
    val subMenuId = remember { mutableStateOf<String?>(null) }
    val serverMenuId = remember { mutableStateOf<String?>(null) }

    // Profiles that do not come from a subscription
    val ungrouped = profiles.filter { it.subId.isBlank() }

    // Builds rows for both sections with the same callbacks. A row counts as connected only when
    // it is the active profile and connState is Connected. Each menu action sets its dialog state
    // and closes the menu.
    val profileRow: @Composable (Profile) -> Unit = { item ->
        ProfileRow(
            item,
            connected && item.id == activeId,
            !busy,
            pings[item.id],
            menuFor == item.id,
            connState == ConnState.Connecting && item.id == activeId,
            RowToggleAction(vm, item),
            SelectMenuAction(item, menuId),
            DismissMenuAction(menuId),
            {
                ClearMenuAction(menuId)()
                vm.updateSubscription(item.subId)
            },
            EditProfileMenuAction(item, menuId, editingState),
            DeleteProfileMenuAction(vm, item, menuId),
            ShareProfileMenuAction(item, menuId, sharing)
        )
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 24.dp)
    ) {
        // Keys stay distinct across item kinds: "status", "servers", plain profile ids, and a "sub:" prefix
        // for subscription headers.
        // The status item stays in the list while empty: an item put in above the first visible one would open
        // scrolled out of view, as the list keeps its first visible item in place.
        item(key = "status") { status?.let { text -> Text(text) } }
        // The stats card (ProfileStatsItem: chart, speeds, time, total) shows while connected.
        item(key = "stats") { if (connected) ProfileStatsItem(speedHistory, stats)(androidx.compose.foundation.lazy.a_2.of(this) as androidx.compose.foundation.lazy.a_2, K.q_2.wrap(currentComposer), 0) }
        // The servers header: its title and Ping all, or the hint while there are no profiles.
        item(key = "servers") {
            ServersHeaderItem(vm, profilesHeld, busyHeld)(androidx.compose.foundation.lazy.a_2.of(this) as androidx.compose.foundation.lazy.a_2, K.q_2.wrap(currentComposer), 0)
        }
        items(ungrouped, key = { it.id }) { item -> profileRow(item) }
        subscriptions.forEach { sub ->
            val list = profiles.filter { it.subId == sub.id }
            val isOpen = sub.id in expandedSubs.value
            val isActive = connected && activeSubId == sub.id
            item(key = "sub:" + sub.id) {
                SubscriptionItem(
                    sub, list, isActive, activeProfile, isOpen, status, vm, profilesState, pingsState, busyState, subMenuId,
                    connStateState, recoveryState, activeSubIdState, autoStatusState, expandedSubs, renamingState, sharing
                )(this)
            }
            // A collapsed card keeps its place but emits none of its servers.
            if (isOpen) {
                items(list.size, key = { list[it].id }) { i ->
                    ActiveServerItemContent(
                        list, isActive, vm, sub, pingsState, activeIdState, busyState, serverMenuId, sharing, lockedInfo, editingState
                    ).invoke(this, i, currentComposer, 0)
                }
            }
        }
    }
}

/*
 * Composable screens for a VPN client: a connection-log list, a masked passphrase prompt, a
 * latency badge and one row per saved profile. Each composable reads state passed in or collected
 * from MainViewModel and reports user actions through callbacks, never changing that state itself.
 * ProfileRow is the largest: it builds a PingBadge into each row and lets the caller own the
 * switch state, busy flag and menu visibility. PassphraseDialog keeps its own text field state and
 * hands the final string to onOk.
 */
@Composable
fun LogScreen(model: MainViewModel) {
    // collectAsState() with no initial value needs a StateFlow, and each newly emitted list
    // recomposes the whole column.
    val log = model.conn.log.collectAsState()
    val lines = remember(log) { object : K.a1_2<List<String>>, State<List<String>> by log {} }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) { logListItems(lines, this) }
}

// The log list as the compiled screen builds it: the Clear row, the empty hint when there are no lines, then one
// LogItemContent per line; each row reads lines[i] from the shared state.
@Suppress("UNCHECKED_CAST")
fun logListItems(lines: K.a1_2<List<String>>, scope: LazyListScope): Any = with(scope) {
    item(content = ComposableSingletonsGarnovanAppKt.getLambda_74() as @Composable LazyItemScope.() -> Unit)
    if (lines.value.isEmpty()) item(content = ComposableSingletonsGarnovanAppKt.getLambda_75() as @Composable LazyItemScope.() -> Unit)
    items(lines.value.size) { i ->
        LogItemContent(lines)(androidx.compose.foundation.lazy.a_2.of(this) as androidx.compose.foundation.lazy.a_2, i, K.q_2.wrap(currentComposer), 0)
    }
}

@Composable
private fun PassphraseDialog(onOk: (String) -> Unit, onCancel: () -> Unit) {
    // remember keeps the typed text across recompositions, but it starts empty each time the
    // dialog enters composition. onOk receives whatever is typed, including an empty string,
    // because nothing here checks it.
    val pass = remember { object : K.e0_2<String>, MutableState<String> by mutableStateOf("") {} }
    val ok = remember(onOk) { { text: String? -> onOk(text.orEmpty()) } }
    // Back and outside taps go to onCancel, so they act exactly like the Cancel button.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = { PassphraseDialogContent(ok, pass)(K.q_2.wrap(currentComposer), 0) },
        dismissButton = {
            TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
        },
        title = { Text(stringResource(R.string.enter_password_prompt)) },
        // The prompt above a masked field bound to pass (PassphraseField).
        text = { PassphraseField(pass)(K.q_2.wrap(currentComposer), 0) }
    )
}

/** Latency label: a dash when not measured, a cross on failure, otherwise colour-coded milliseconds. */
@Composable
private fun PingBadge(ping: Int?) {
    // Branch order matters: null is tested before any comparison, and negatives mean failure
    // before the thresholds apply. For example, 149 gets the connected colour, 150 and 399 get the
    // amber tone, 400 gets the failure colour, and -1 shows a cross.
    val (label, color) = when {
        ping == null -> "\u2014" to muted
        ping < 0 -> "\u2715" to Color(0xFFD14343)
        ping < 150 -> stringResource(R.string.ms, ping) to connected
        ping < 400 -> stringResource(R.string.ms, ping) to Color(0xFFCC8A00)
        else -> stringResource(R.string.ms, ping) to Color(0xFFD14343)
    }
    Text(
        label,
        Modifier.padding(start = 4.dp),
        color = color,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium
    )
}

@Composable
fun ProfileRow(
    p: Profile,
    active: Boolean,
    enabled: Boolean,
    ping: Int?,
    menuOpen: Boolean,
    busy: Boolean,
    onToggle: () -> Unit,
    onMenu: () -> Unit,
    onMenuDismiss: () -> Unit,
    onRefresh: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onShare: () -> Unit
) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // While busy, the Switch is hidden and the spinner's clickable is not tied to enabled, so
        // a tap still calls onToggle.
        if (busy) {
            // Spinner replaces the switch while the profile is busy; tapping it still toggles.
            Box(Modifier.width(52.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    Modifier.size(26.dp).clickable { onToggle() },
                    color = accent,
                    strokeWidth = 3.dp
                )
            }
        } else {
            // The new checked value is ignored and only onToggle is called, so the switch changes
            // position only when the caller passes a different active.
            Switch(
                checked = active,
                onCheckedChange = { onToggle() },
                enabled = enabled,
                colors = appSwitchColors()
            )
        }
        Spacer(Modifier.width(10.dp))
        // weight(1f) gives the text column all the remaining width, which keeps the badge and menu
        // button at the row's end.
        Column(Modifier.weight(1f)) {
            Text(p.label, fontSize = 14.sp)
            // Locked profiles show a lock note in place of the protocol, server and port line.
            if (p.locked) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.Lock, null, Modifier.size(12.dp), tint = muted)
                    Spacer(Modifier.width(4.dp))
                    Text(stringResource(R.string.locked_config), color = muted, fontSize = 11.sp)
                }
            } else {
                // Produces a line such as "proto • host:443", and maxLines = 1 limits it to a
                // single line.
                Text(
                    p.protoLabel + " \u2022 " + p.server + ":" + p.port,
                    color = muted,
                    fontSize = 11.sp,
                    maxLines = 1
                )
            }
        }
        PingBadge(ping)
        Box {
            // The Box anchors the menu to this button. menuOpen belongs to the caller, and no item
            // closes the menu itself, so the caller must clear it in its callbacks.
            IconButton(onClick = onMenu) { Icon(Icons.Filled.MoreVert, stringResource(R.string.cd_more)) }
            DropdownMenu(expanded = menuOpen, onDismissRequest = onMenuDismiss) {
                // Refresh is offered only when subId is not blank; an id made only of whitespace
                // counts as blank.
                if (p.subId.isNotBlank()) {
                    DropdownMenuItem(text = { Text(stringResource(R.string.refresh)) }, onClick = onRefresh)
                }
                // Share and Edit are hidden for locked profiles, but Delete below is always
                // offered and names the profile's label.
                if (!p.locked) {
                    DropdownMenuItem(text = { Text(stringResource(R.string.share)) }, onClick = onShare)
                }
                if (!p.locked) {
                    DropdownMenuItem(text = { Text(stringResource(R.string.edit)) }, onClick = onEdit)
                }
                DropdownMenuItem(text = { Text(stringResource(R.string.delete_profile, p.label)) }, onClick = onDelete)
            }
        }
    }
}

/*
 * Compose pieces and text formatters for a VPN subscription list. SubscriptionCard holds no state
 * of its own: expansion, menu visibility, busy and refreshing flags all come in as parameters, and
 * every tap goes out through a callback, so the caller must flip those flags in response.
 * StatBlock lays out a label and its value. duration, fmt and recoveryStatus turn seconds, byte
 * counts and a recovery step into display strings. fmt looks up unit names through Str.t, while
 * recoveryStatus uses stringResource and so can only be called inside a composition.
 */
// A small muted label above its value.
@Composable
fun StatBlock(label: String, value: String, align: Alignment.Horizontal = Alignment.Start) {
    // align lines the label and value up with each other inside the column, e.g. End for a
    // right-hand statistic.
    Column(horizontalAlignment = align) {
        Text(label, color = Muted, fontSize = 10.sp, fontWeight = FontWeight.Medium)
        Text(value, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * One subscription as a fixed-height card, tinted while [connected].
 */
@Composable
fun SubscriptionCard(
    subscription: Subscription,
    profiles: List<Profile>,
    pings: Map<String, Int>,
    connected: Boolean,
    active: Profile?,
    refreshing: Boolean,
    expanded: Boolean,
    menuOpen: Boolean,
    busy: Boolean,
    status: String? = null,
    onClick: () -> Unit,
    onPing: () -> Unit,
    onDelete: () -> Unit,
    onMenu: () -> Unit,
    onMenuDismiss: () -> Unit,
    onRefresh: () -> Unit,
    onEdit: () -> Unit,
    onToggleServers: () -> Unit,
    onShare: () -> Unit,
) {
    // Lowest known positive ping among the subscription's servers.
    val bestPing = profiles.mapNotNull { profile -> pings[profile.id]?.takeIf { it > 0 } }.minOrNull()
    // This summary is only shown when there is neither a status nor an active profile.
    val info = subInfo(subscription)
    // The label follows expanded, so the item reads as hide while the server list is open and as
    // show while it is closed.
    val toggleLabel = stringResource(if (expanded) R.string.hide_servers else R.string.show_servers)

    // The height is fixed at 74dp, which is why both text lines are cut to one line with an
    // ellipsis. When connected, the container (10% alpha) and the border (55% alpha) are both
    // tinted with the same Connected colour.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 3.dp)
            .height(74.dp),
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (connected) Connected.copy(alpha = 0.1f) else MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface,
        ),
        border = BorderStroke(
            1.dp,
            if (connected) Connected.copy(alpha = 0.55f) else MaterialTheme.colorScheme.outlineVariant,
        ),
    ) {
        // The whole row is the main tap target and ignores taps while busy. The ping badge and the
        // menu button have their own click handlers, which busy does not disable.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .clickable(enabled = !busy, onClick = onClick)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column whatever width the badge and menu button leave.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    subscription.name,
                    color = if (connected) Connected else Color.Unspecified,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The second line takes the first value that is not null: status, then the active
                // profile's name, then the subscription summary. For example, with status null and
                // an active profile named X, it shows X.
                Text(
                    status ?: active?.name ?: info.orEmpty(),
                    color = Muted,
                    fontSize = 11.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Tapping the badge asks for a ping. bestPing is null when no server has a positive
            // result yet.
            Box(modifier = Modifier.clickable(onClick = onPing)) {
                PingBadge(bestPing)
            }
            Box {
                IconButton(onClick = onMenu) {
                    Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.cd_more))
                }
                // The menu is driven only by menuOpen. No item calls onMenuDismiss itself, so the
                // callbacks decide whether the menu closes after a choice.
                DropdownMenu(expanded = menuOpen, onDismissRequest = onMenuDismiss) {
                    DropdownMenuItem(
                        text = { Text(toggleLabel) },
                        onClick = onToggleServers,
                        leadingIcon = {
                            Icon(
                                if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                                contentDescription = null,
                            )
                        },
                    )
                    Row {
                        // Refresh is greyed out while refreshing is true; edit, share and delete
                        // stay enabled.
                        IconButton(onClick = onRefresh, enabled = !refreshing) {
                            Icon(Icons.Default.Refresh, contentDescription = null)
                        }
                        IconButton(onClick = onEdit) {
                            Icon(Icons.Default.Edit, contentDescription = null)
                        }
                        IconButton(onClick = onShare) {
                            Icon(Icons.Default.Share, contentDescription = null)
                        }
                        IconButton(onClick = onDelete) {
                            Icon(Icons.Default.Delete, contentDescription = null)
                        }
                    }
                    // The labelled entries: update, ping, share all, rename and delete.
                    SubscriptionMenu(onRefresh, onPing, subscription, onShare, onEdit, onDelete)(this)
                }
            }
        }
    }
}

// Seconds as hh:mm:ss.
fun duration(seconds: Long): String =
    String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)

// Byte count with a localized unit.
fun fmt(bytes: Long): String {
    // The thresholds are binary: 1073741824 is 1024³. So 1536 bytes reads as 1.50 with the KB
    // unit. String.format uses the default locale, so the decimal separator follows the device.
    if (bytes >= 1073741824L) {
        return String.format("%.2f %s", bytes / 1.073741824E09, Str.t(R.string.unit_gb))
    }
    if (bytes >= 1048576L) {
        return String.format("%.2f %s", bytes / 1.048576E06, Str.t(R.string.unit_mb))
    }
    if (bytes >= 1024L) {
        return String.format("%.2f %s", bytes / 1024.0, Str.t(R.string.unit_kb))
    }
    // Below 1024, the count is printed as a whole number with no decimals; 1023 stays 1023 with
    // the byte unit.
    return bytes.toString() + " " + Str.t(R.string.unit_b)
}

// Text for the current recovery step, or null when there is none.
@Composable
fun recoveryStatus(recovery: Recovery?, now: Long): String? = when (recovery?.step) {
    // A null recovery makes recovery?.step null, so no status text is shown.
    null -> null
    RecoveryStep.Checking -> stringResource(R.string.st_rec_checking)
    RecoveryStep.Searching -> stringResource(R.string.st_rec_searching)
    RecoveryStep.Refreshing -> stringResource(R.string.st_rec_refreshing)
    RecoveryStep.Offline -> stringResource(R.string.st_rec_offline)
    // The recovery detail fills the message placeholder, and a generic 401/403 label is used when
    // the detail is absent.
    RecoveryStep.Denied -> stringResource(R.string.st_rec_denied, recovery.detail ?: "HTTP 401/403")
    RecoveryStep.Expired -> stringResource(R.string.st_rec_expired)
    RecoveryStep.Waiting -> {
        // This gives the whole seconds left until retryAtMs, so now must be on the same
        // millisecond clock. A deadline already in the past is clamped to zero rather than shown
        // as negative.
        var left = (recovery.retryAtMs - now) / 1000
        if (left < 0L) {
            left = 0L
        }
        // The time is shown as minutes and zero-padded seconds, so 125 seconds left becomes 2:05.
        // Minutes are not capped at 59: 3700 seconds shows as 61:40.
        stringResource(R.string.st_rec_waiting, String.format("%d:%02d", left / 60, left % 60))
    }
}

/*
 * Builds a one-line subscription status string from traffic counters and an expiry timestamp.
 */
// Summary of traffic use and expiry date, or null when neither is known.
private fun subInfo(s: Subscription): String? {
    val parts = mutableListOf<String>()
    // Negative usedBytes omits traffic; totalBytes of zero or less shows only the used amount.
    if (s.usedBytes >= 0) parts += if (s.totalBytes > 0) Str.t(R.string.used_of, fmt(s.usedBytes), fmt(s.totalBytes)) else fmt(s.usedBytes)
    // expireAt holds seconds, so it is scaled to milliseconds for Date.
    if (s.expireAt > 0L) parts += Str.t(R.string.until_date, SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(s.expireAt * 1000)))
    return parts.takeIf { it.isNotEmpty() }?.joinToString(" · ")
}

/*
 * Collects export settings for a list of profiles and, when Save is pressed, turns them into
 * ProfileShare.Options, passes them to ProfileShare.export and hands the result to the caller with
 * a file name ending in ".sirr". Each form field is its own remembered state variable. The
 * controls only edit these variables, and nothing is read from them until the confirm button runs.
 * On success the caller's onSave runs first and onDismiss second. On failure a toast shows the
 * error and the dialog stays open with every field kept.
 */
/**
 * The dialog is stateless toward its caller: it reads profiles only for the default file name and
 * the export call, and reports back only through onSave and onDismiss.
 */
@Composable
private fun ExportConfigDialog(
    profiles: List<Profile>,
    onDismiss: () -> Unit,
    onSave: (String, String) -> Unit,      // (результат экспорта, имя файла)
) {
    val context = LocalContext.current
    // The default name is computed once per dialog instance. For a single profile, every character
    // outside Latin letters, digits, the listed Cyrillic range, underscore and hyphen becomes "_",
    // and the result is cut to 24 characters. For example, "My VPN #1" becomes "My_VPN__1", and an
    // empty label becomes "config". With more than one profile the default is "configs".
    val filenameState = remember {
        mutableStateOf(if (profiles.size == 1) Pattern.compile("[^A-Za-z0-9А-Яа-я_-]")
            .matcher(profiles.first().label).replaceAll("_")
            .take(24).ifBlank { "config" } else "configs")
    }
    var filename by filenameState
    // When unchecked, the export mode is OPEN whatever who holds. When checked, who picks KEYS,
    // PASS or APP.
    val lockState = remember { mutableStateOf(true) }
    var lock by lockState
    val whoState = remember { mutableStateOf(0) }   // 0 - ключи получателей, 1 - пароль, иначе - приложение
    var who by whoState
    // On save this text is split on newlines, each line is trimmed and blank lines are dropped, so
    // "a\n  b \n\n" gives ["a", "b"].
    val recipientsState = remember { mutableStateOf("") }
    var recipients by recipientsState
    // Passed to the options in every mode, although its checkbox appears only in the keys mode.
    val allowThisPhoneState = remember { mutableStateOf(true) }
    var allowThisPhone by allowThisPhoneState
    val passphraseState = remember { mutableStateOf("") }
    var passphrase by passphraseState
    val mobileOnlyState = remember { mutableStateOf(false) }
    var mobileOnly by mobileOnlyState
    // Null means no expiry and is sent as -1. Otherwise the milliseconds are divided by 1000, so
    // 1700000000999 is sent as 1700000000 seconds.
    val expiryMillisState = remember { mutableStateOf<Long?>(null) }
    var expiryMillis by expiryMillisState
    val userMessageState = remember { mutableStateOf("") }
    var userMessage by userMessageState
    val serverMessageState = remember { mutableStateOf("") }
    var serverMessage by serverMessageState

    // The confirm handler builds the options from the current state, so values typed under a tab
    // that is now hidden, such as a passphrase, are still included. Export is wrapped in
    // runCatching. On success the name falls back to "config" when blank and gets ".sirr"
    // appended. On failure the exception message is shown, or the export_error string if the
    // message is null, and the dialog is not dismissed.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.export_config_title)) },
        confirmButton = {
            TextButton(onClick = {
                val mode = when { !lock -> ProfileShare.Mode.OPEN; who == 0 -> ProfileShare.Mode.KEYS; who == 1 -> ProfileShare.Mode.PASS; else -> ProfileShare.Mode.APP }
                val opts = ProfileShare.Options(
                    mode,
                    recipients.split("\n").map { it.trim() }.filter { it.isNotBlank() },
                    passphrase,
                    allowThisPhone,
                    expiryMillis?.let { it / 1000 } ?: -1L,
                    mobileOnly,
                    userMessage.trim(),
                    serverMessage.trim(),
                )
                val r = runCatching { ProfileShare.export(context, profiles, opts) }
                r.onSuccess { exported -> onSave(exported, (filename.ifBlank { "config" }) + "." + ProfileShare.EXT); onDismiss() }
                r.onFailure { e ->
                    Toast.makeText(context, e.message ?: context.getString(R.string.export_error), Toast.LENGTH_LONG).show()
                }
            }) { Text(stringResource(R.string.save)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
        // The fields are the fuller form ExportConfigForm (protection cards, who can open, restrictions, expiry
        // picker with date and time, messages); ExportConfigFields below is the first form of them.
        text = { ExportConfigForm(filenameState, lockState, whoState, recipientsState, allowThisPhoneState, passphraseState, mobileOnlyState, expiryMillisState, userMessageState, serverMessageState)() }
    )
}

// The export dialog's first form of its fields: lock checkbox, three-way who row, date-only expiry chip.
@Composable
private fun ExportConfigFields(
    filenameState: MutableState<String>,
    lockState: MutableState<Boolean>,
    whoState: MutableState<Int>,
    recipientsState: MutableState<String>,
    allowThisPhoneState: MutableState<Boolean>,
    passphraseState: MutableState<String>,
    mobileOnlyState: MutableState<Boolean>,
    expiryMillisState: MutableState<Long?>,
    userMessageState: MutableState<String>,
    serverMessageState: MutableState<String>,
) {
    var filename by filenameState
    var lock by lockState
    var who by whoState
    var recipients by recipientsState
    var allowThisPhone by allowThisPhoneState
    var passphrase by passphraseState
    var mobileOnly by mobileOnlyState
    var expiryMillis by expiryMillisState
    var userMessage by userMessageState
    var serverMessage by serverMessageState
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // The column scrolls because the lock section can add several fields and the
                // dialog height is limited.
                Text(stringResource(R.string.export_config_body), fontSize = 12.sp, color = Muted)
                Spacer(Modifier.height(12.dp))
                FormLabel(stringResource(R.string.field_filename))
                OutlinedTextField(
                    value = filename, onValueChange = { filename = it },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(Modifier.height(10.dp))
                FormLabel(stringResource(R.string.field_encrypted_label))
                // Sent trimmed as the options' server message.
                OutlinedTextField(value = serverMessage, onValueChange = { serverMessage = it },
                    singleLine = true, shape = GarnovanShape, modifier = Modifier.fillMaxWidth())
                Spacer(Modifier.height(10.dp))
                FormLabel(stringResource(R.string.field_user_message))
                // Multi-line, at least two visible rows, and sent trimmed as the user message.
                OutlinedTextField(value = userMessage, onValueChange = { userMessage = it },
                    singleLine = false, minLines = 2, shape = GarnovanShape, modifier = Modifier.fillMaxWidth())
                Spacer(Modifier.height(14.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Unticking only hides the mode selector and its fields. Their values stay in
                    // state and return when the box is ticked again.
                    Checkbox(checked = lock, onCheckedChange = { lock = it },
                        colors = CheckboxDefaults.colors(checkedColor = Cyan, checkmarkColor = Color.Black))
                    Spacer(Modifier.width(8.dp))
                    Text(stringResource(R.string.export_lock_label), fontSize = 14.sp)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = mobileOnly, onCheckedChange = { mobileOnly = it },
                        colors = CheckboxDefaults.colors(checkedColor = Cyan, checkmarkColor = Color.Black))
                    Spacer(Modifier.width(8.dp))
                    Text(stringResource(R.string.export_mobile_only), fontSize = 14.sp)
                }
                // The selector and the fields for the chosen mode are composed only while lock is
                // true.
                if (lock) {
                    Spacer(Modifier.height(8.dp))
                    Row {
                        // Each Triple holds a who value, its caption resource and an optional
                        // icon. Only the app option carries an icon.
                        listOf(
                            Triple(0, R.string.share_rec_keys, null),
                            Triple(1, R.string.share_rec_password, null),
                            Triple(2, R.string.share_rec_app, Icons.Filled.Lock),
                        ).forEach { (m, caption, icon) ->
                            val on = who == m
                            // weight(1f) gives the three options equal width. The selected one
                            // uses Accent as its background, and clicking an option sets who to
                            // its value.
                            Row(
                                Modifier.weight(1f).background(if (on) Accent else Bg2, GarnovanShape)
                                    .clickable { who = m }.padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // The icon is tinted black on every option background, selected or
                                // not.
                                if (icon != null) {
                                    Icon(icon, contentDescription = null, tint = Color.Black,
                                        modifier = Modifier.size(14.dp))
                                    Spacer(Modifier.width(4.dp))
                                }
                                // The caption turns black on the selected option and is kept to
                                // one line so the three options stay the same height.
                                Text(stringResource(caption), color = if (on) Color.Black else TextColor,
                                    fontSize = 11.sp, maxLines = 1)
                            }
                            // A spacer follows every option, the last one included.
                            Spacer(Modifier.width(6.dp))
                        }
                    }
                    // The when follows the same mapping as the mode choice on save: 0 shows the
                    // recipient keys, 1 the passphrase, and any other value only a hint.
                    when (who) {
                        0 -> {
                            Spacer(Modifier.height(8.dp))
                            FormLabel(stringResource(R.string.share_keys_label))
                            // One recipient key per line. The smaller font and the three minimum
                            // lines suit long key strings.
                            OutlinedTextField(
                                value = recipients, onValueChange = { recipients = it },
                                singleLine = false, minLines = 3, shape = GarnovanShape,
                                modifier = Modifier.fillMaxWidth(), textStyle = LocalTextStyle.current.copy(fontSize = 12.sp)
                            )
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Checkbox(checked = allowThisPhone, onCheckedChange = { allowThisPhone = it },
                                    colors = CheckboxDefaults.colors(checkedColor = Cyan, checkmarkColor = Color.Black))
                                Spacer(Modifier.width(8.dp))
                                Text(stringResource(R.string.share_allow_this_phone), fontSize = 14.sp)
                            }
                        }
                        1 -> {
                            Spacer(Modifier.height(8.dp))
                            FormLabel(stringResource(R.string.share_pass_label))
                            // Masked and given a password keyboard. An empty passphrase is passed
                            // to export as it is.
                            OutlinedTextField(
                                value = passphrase, onValueChange = { passphrase = it },
                                singleLine = true, shape = GarnovanShape,
                                modifier = Modifier.fillMaxWidth(),
                                visualTransformation = PasswordVisualTransformation(),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
                            )
                        }
                        else ->
                            Text(stringResource(R.string.share_app_hint), fontSize = 11.sp, color = Muted,
                                modifier = Modifier.padding(top = 8.dp))
                    }
                }
                Spacer(Modifier.height(10.dp))
                Row {
                    // выбор даты окончания срока действия
                    val pickerContext = LocalContext.current
                    // The picker opens on today's date. A chosen date is stored as 23:59:59 of
                    // that day in the default time zone. Month values are zero-based from both
                    // DatePickerDialog and Calendar.set, so they pass through unchanged. No
                    // control here sets the expiry back to null once a date has been picked.
                    AssistChip(
                        onClick = {
                            val now = Calendar.getInstance()
                            DatePickerDialog(pickerContext, { _, y, mo, d -> expiryMillis = Calendar.getInstance().apply { set(y, mo, d, 23, 59, 59) }.timeInMillis },
                                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
                        },
                        label = { Text("📅", fontSize = 11.sp) },
                        modifier = Modifier.padding(end = 4.dp)
                    )
                }
                // Текущий срок
                Text("Срок действия: " + if (expiryMillis == null) "бессрочно" else
                    java.text.SimpleDateFormat("dd.MM.yy HH:mm", java.util.Locale.getDefault()).format(java.util.Date(expiryMillis!!)),
                    fontSize = 12.sp, color = Muted, modifier = Modifier.padding(top = 4.dp))
            }
}

/*
 * Lets the user set or clear an optional expiry moment through a two-step flow: a date dialog,
 * then a time dialog. The composable owns three pieces of state: which dialog is showing, and the
 * date carried from the first dialog to the second. The chosen value only leaves through onPick,
 * either as epoch millis or as null for clearing. The current value arrives back through millis,
 * which drives the label and the initial date.
 */
// Expiry picker: a date dialog followed by a time dialog; onPick receives the chosen moment or null.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpiryPicker(
    millis: Long?,
    onPick: (Long?) -> Unit,
) {
    var showDate by remember { mutableStateOf(false) }
    var showTime by remember { mutableStateOf(false) }
    // Holds the confirmed date until the time dialog saves. Saving resets it, while a cancelled
    // time dialog leaves it for the next date confirm to overwrite.
    var pickedMillis by remember { mutableStateOf<Long?>(null) }
    // Formatted in the device locale and default time zone, for example 05.03.2025 14:30. A null
    // value falls back to the optional-expiry text, so the button always has a label.
    val label = millis?.let { SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date(it)) }
        ?: stringResource(R.string.expiry_optional)

    OutlinedButton(onClick = { showDate = true }, modifier = Modifier.fillMaxWidth()) {
        Text(if (millis != null) stringResource(R.string.expiry_until, label) else label)
    }
    // The clear action appears only when a value exists. It reports null directly without opening
    // any dialog.
    if (millis != null) {
        TextButton(onClick = { onPick(null) }) { Text(stringResource(R.string.expiry_clear)) }
    }

    if (showDate) {
        // Preselects the current expiry, or today when none is set.
        val initial = millis ?: System.currentTimeMillis()
        val state = rememberDatePickerState(initialSelectedDateMillis = initial)
        // Confirming this dialog opens the time dialog instead of calling onPick. A value is
        // reported only after both steps are confirmed, and cancelling either step reports
        // nothing.
        DatePickerDialog(
            onDismissRequest = { showDate = false },
            confirmButton = {
                TextButton(onClick = {
                    pickedMillis = state.selectedDateMillis
                    showDate = false
                    showTime = true
                }) { Text(stringResource(R.string.btn_next)) }
            },
            dismissButton = {
                TextButton(onClick = { showDate = false }) { Text(stringResource(R.string.btn_cancel)) }
            },
        ) {
            DatePicker(state = state)
        }
    }

    if (showTime) {
        // Always starts at 00:00 in 24-hour mode, not at the time of an existing expiry.
        val timeState = rememberTimePickerState(
            initialHour = 0,
            initialMinute = 0,
            is24Hour = true,
        )
        AlertDialog(
            onDismissRequest = { showTime = false },
            title = { Text(stringResource(R.string.expiry_time)) },
            text = {
                TimePicker(state = timeState)
            },
            confirmButton = {
                TextButton(onClick = {
                    // Combine the picked date (UTC midnight) with the chosen local time.
                    val utcMidnight = pickedMillis ?: System.currentTimeMillis()
                    val dayCal = Calendar.getInstance().apply {
                        // Uses the default time zone. Hour and minute are applied to that instant,
                        // and seconds and milliseconds are zeroed, so choosing 14:30 yields
                        // 14:30:00.000 local. If no date was selected, the current moment supplies
                        // the day.
                        timeInMillis = utcMidnight
                        set(Calendar.HOUR_OF_DAY, timeState.hour)
                        set(Calendar.MINUTE, timeState.minute)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                    onPick(dayCal.timeInMillis)
                    showTime = false
                    pickedMillis = null
                }) { Text(stringResource(R.string.btn_save)) }
            },
            dismissButton = {
                TextButton(onClick = { showTime = false }) { Text(stringResource(R.string.btn_cancel)) }
            },
        )
    }
}

/*
 * The dialogs ProfilesScreen and GarnovanApp open, and the small form pieces they and the export
 * dialog share. Each dialog shows while its caller holds a value and reports back only through its
 * callbacks; the buttons and bodies are the pieces in PublicKeyDialogContent / PublicKeyDialogText,
 * ShareMenuContent, RenameDialogButton / RenameDialogField and EditProfileDialogContent.
 */
// The device's public key at 12sp; Copy puts it on the clipboard and closes the dialog.
@Composable
fun PublicKeyDialog(key: String, onDismiss: () -> Unit) {
    val clipboard = LocalClipboardManager.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.my_public_key)) },
        text = { PublicKeyDialogText(key)() },
        confirmButton = { PublicKeyDialogContent(clipboard, key, onDismiss)() },
    )
}

// Share choices for a list of profiles: export, copy URIs, copy JSON, show as QR.
@Composable
fun ShareMenuDialog(profiles: List<Profile>, onDismiss: () -> Unit, onExport: () -> Unit, onQr: (String) -> Unit) {
    val clipboard = LocalClipboardManager.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.share_config_title)) },
        text = { ShareMenuContent(onDismiss, onExport, clipboard, profiles, onQr)() },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) } },
    )
}

// One full-width tappable line of the share menu.
@Composable
fun ShareRow(label: String, onClick: () -> Unit) {
    Text(label, Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 12.dp), fontSize = 15.sp)
}

// The text as a QR code from ProfileShare.qrBitmap; text too long for a code shows qr_too_big.
@Composable
fun QrDialog(text: String, onDismiss: () -> Unit) {
    val bitmap = remember(text) { runCatching { ProfileShare.qrBitmap(text).asImageBitmap() }.getOrNull() }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.show_qr)) },
        text = {
            if (bitmap != null) {
                Image(bitmap, contentDescription = text, modifier = Modifier.fillMaxWidth())
            } else {
                Text(stringResource(R.string.qr_too_big))
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) } },
    )
}

// Subscription name, starting from its current one; Save hands the typed name to onSave.
@Composable
fun RenameDialog(name: String, onDismiss: () -> Unit, onSave: (String) -> Unit) {
    val nameState = remember { mutableStateOf(name) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.subscription_name_title)) },
        text = { RenameDialogField(nameState)() },
        confirmButton = { RenameDialogButton(onSave, nameState)() },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

// A new subscription: name, URL and fallback domains; Add hands them to onAdd.
@Composable
fun AddSubscriptionDialog(onDismiss: () -> Unit, onAdd: (String, String, List<String>) -> Unit) {
    val name = remember { mutableStateOf("") }
    val url = remember { mutableStateOf("") }
    val fallbacks = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.new_subscription)) },
        text = { AddSubscriptionDialogFields(name, url, fallbacks)() },
        confirmButton = { AddSubscriptionDialogConfirm(onAdd, name, url, fallbacks)() },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

// Full-screen editor of one profile; its fields start from the profile and are saved together.
@Composable
fun EditProfileDialog(profile: Profile, onDismiss: () -> Unit, onSave: (Profile) -> Unit) {
    val name = remember { mutableStateOf(profile.name) }
    val server = remember { mutableStateOf(profile.server) }
    val port = remember { mutableStateOf(profile.port.toString()) }
    val uuid = remember { mutableStateOf(profile.uuid) }
    val network = remember { mutableStateOf(profile.network) }
    val host = remember { mutableStateOf(profile.host) }
    val path = remember { mutableStateOf(profile.path) }
    val sni = remember { mutableStateOf(profile.sni) }
    val fingerprint = remember { mutableStateOf(profile.fingerprint) }
    val insecure = remember { mutableStateOf(profile.insecure) }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize()) {
            EditProfileDialogContent(
                onDismiss, onSave, profile, name, server, port, uuid, network, host, path, sni, fingerprint, insecure
            ).Content()
        }
    }
}

// The editor's save: the profile with the edited fields; a port that is not a number keeps the old one.
fun EditProfileDialogSave(
    onSave: (Profile) -> Unit,
    profile: Profile,
    name: MutableState<String>,
    server: MutableState<String>,
    port: MutableState<String>,
    uuid: MutableState<String>,
    network: MutableState<String>,
    host: MutableState<String>,
    path: MutableState<String>,
    sni: MutableState<String>,
    fingerprint: MutableState<String>,
    insecure: MutableState<Boolean>,
) {
    onSave(
        profile.copy(
            name = name.value.trim(),
            server = server.value.trim(),
            port = port.value.trim().toIntOrNull() ?: profile.port,
            uuid = uuid.value.trim(),
            network = network.value.trim(),
            host = host.value.trim(),
            path = path.value.trim(),
            sni = sni.value.trim(),
            fingerprint = fingerprint.value.trim(),
            insecure = insecure.value,
        )
    )
}

// A group heading of the editor's form.
@Composable
fun EditProfileDialogSection(title: String) {
    Text(title, Modifier.padding(top = 16.dp, bottom = 4.dp), color = accent, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
}

// One labelled single-line field of the editor's form.
@Composable
fun EditProfileDialogField(label: String, value: String, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = value, onValueChange = onChange,
        label = { Text(label) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
    )
}

// A small muted caption above a form field.
@Composable
fun FormLabel(text: String) {
    Text(text, Modifier.padding(bottom = 4.dp), color = Muted, fontSize = 12.sp)
}

// One of the export dialog's two protection cards; the checked one is outlined in the accent colour.
@Composable
fun ProtectCard(title: String, desc: String, checked: Boolean, modifier: Modifier, onClick: () -> Unit) {
    Card(
        modifier = modifier.clickable { onClick() },
        shape = GarnovanShape,
        border = BorderStroke(if (checked) 2.dp else 1.dp, if (checked) accent else MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column(Modifier.padding(10.dp)) {
            Text(title, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text(desc, color = muted, fontSize = 11.sp)
        }
    }
}

// One choice of the export dialog's "who can open" row, filled with the accent colour when selected.
@Composable
fun ChoiceChip(label: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        label,
        Modifier.background(if (selected) accent else Bg2, GarnovanShape).clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = if (selected) Color.White else TextColor,
        fontSize = 13.sp,
        maxLines = 1
    )
}

// The top bar's title: the app name on the profiles screen, the log label on the log screen (ScreenTitle).
@Composable
fun ScreenTitleContent(screen: MutableState<String>) = ScreenTitle(screen as K.e0_2<String>)(K.q_2.wrap(currentComposer), 0)

// The top bar's menu button, which opens the drawer (OpenDrawerButton).
@Composable
fun DrawerButtonContent(scope: CoroutineScope, drawer: DrawerState) = OpenDrawerButton(scope, H.J1_2(drawer))(K.q_2.wrap(currentComposer), 0)

// The root screen's states as the compiled drawer pieces read and write them.
internal fun screen(state: K.e0_2<String>): String = state.value
internal fun setScreen(state: K.e0_2<String>, value: String) { state.value = value }
internal fun setShowPublicKey(state: K.e0_2<Boolean>, value: Boolean) { state.value = value }
internal fun setDisclosureOk(state: K.e0_2<Boolean>, value: Boolean) { state.value = value }
internal fun passphraseValue(state: K.e0_2<String>): String = state.value
internal fun setPassphraseValue(state: K.e0_2<String>, value: String) { state.value = value }
internal fun logLines(state: K.a1_2<List<String>>): List<String> = state.value
// The compiled screen's states the subscription server rows and the locked-info dialog write.
internal fun setServerMenuId(state: K.e0_2<String?>, value: String?) { state.value = value }
internal fun setSharing(state: K.e0_2<List<Profile>?>, value: List<Profile>?) { state.value = value }
internal fun setLockedInfo(state: K.e0_2<Boolean>, value: Boolean) { state.value = value }
internal fun setEditing(state: K.e0_2<Profile?>, value: Profile?) { state.value = value }
internal fun profilesValue(state: K.a1_2<List<Profile>>): List<Profile> = state.value
internal fun busyValue(state: K.a1_2<Boolean>): Boolean = state.value

/*
 * One server of an expanded subscription: a tap connects it, the pencil opens the editor (or the
 * locked-info dialog, the caller decides), and the ⋮ menu from ServerLineMenu connects or shares it.
 */
@Composable
fun ServerLine(
    profile: Profile,
    ping: Int?,
    active: Boolean,
    enabled: Boolean,
    menuOpen: Boolean,
    onClick: () -> Unit,
    onMenu: () -> Unit,
    onDismiss: () -> Unit,
    onShare: () -> Unit,
    onEdit: () -> Unit,
    lockedOrHidden: Boolean,
) {
    Row(
        Modifier.fillMaxWidth().clickable(enabled = enabled) { onClick() }.padding(start = 12.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(profile.label, color = if (active) connected else Color.Unspecified, fontSize = 14.sp, maxLines = 1,
                overflow = TextOverflow.Ellipsis)
            // Locked profiles and those of a hidden subscription show the lock note in place of their address.
            if (lockedOrHidden) {
                Text(stringResource(R.string.locked_config), color = muted, fontSize = 11.sp)
            } else {
                Text(profile.protoLabel + " \u2022 " + profile.server + ":" + profile.port, color = muted, fontSize = 11.sp,
                    maxLines = 1)
            }
        }
        PingBadge(ping)
        IconButton(onClick = onEdit) { Icon(if (lockedOrHidden) Icons.Filled.Lock else Icons.Filled.Edit, null) }
        Box {
            IconButton(onClick = onMenu) { Icon(Icons.Filled.MoreVert, null) }
            DropdownMenu(expanded = menuOpen, onDismissRequest = onDismiss, content = { ServerLineMenu(onDismiss, onClick, profile, onShare)(this) })
        }
    }
}

// ServerLine as the compiled server rows call it, with the composer and the change flags they pass.
@JvmName("ServerLineWithComposer")
fun ServerLine(
    profile: Profile, ping: Int?, active: Boolean, enabled: Boolean, menuOpen: Boolean, onClick: () -> Unit,
    onMenu: () -> Unit, onDismiss: () -> Unit, onShare: () -> Unit, onEdit: () -> Unit, lockedOrHidden: Boolean,
    composer: Composer, changed: Int, changed1: Int, default: Int,
) {
    val line: @Composable () -> Unit = {
        ServerLine(profile, ping, active, enabled, menuOpen, onClick, onMenu, onDismiss, onShare, onEdit, lockedOrHidden)
    }
    @Suppress("UNCHECKED_CAST")
    (line as (Composer, Int) -> Unit)(composer, 0)
}

// The compiled generation's Java dispatchers (ActionThunk, BinaryAction, ModelCallback, ScreenActionDispatcher …)
// call these through the facade: restarts of the composables above (the plugin adds the composer and change
// flags they pass), and the handlers of lambdas whose compiled nested names only the compiler may give.

@Composable
fun profilesScreen(vm: MainViewModel, changed: Int): Any { ProfilesScreen(vm); return Unit }

@Composable
fun logScreen(vm: MainViewModel, changed: Int): Any { LogScreen(vm); return Unit }

@Composable
fun showAddSubscriptionDialog(onDismiss: () -> Unit, onAdd: (String, String, List<String>) -> Unit, changed: Int): Any {
    AddSubscriptionDialog(onDismiss, onAdd)
    return Unit
}

@Composable
fun expiryPickerRow(millis: Long?, onPick: (Long?) -> Unit, changed: Int): Any { ExpiryPicker(millis, onPick); return Unit }

@Composable
fun shareMenuDialog(profiles: List<Profile>, onDismiss: () -> Unit, onExport: () -> Unit, onQr: (String) -> Unit, changed: Int): Any {
    ShareMenuDialog(profiles, onDismiss, onExport, onQr)
    return Unit
}

@Composable
fun passphraseDialog(onCancel: () -> Unit, onOk: (String) -> Unit, changed: Int): Any { PassphraseDialog(onOk, onCancel); return Unit }

@Composable
fun renameDialog(name: String, onDismiss: () -> Unit, onSave: (String) -> Unit, changed: Int): Any {
    RenameDialog(name, onDismiss, onSave)
    return Unit
}

@Composable
fun editProfileDialog(p: Profile, onDismiss: () -> Unit, onSave: (Profile) -> Unit, changed: Int): Any {
    EditProfileDialog(p, onDismiss, onSave)
    return Unit
}

@Composable
fun exportConfigDialog(profiles: List<Profile>, onDismiss: () -> Unit, onExport: (String, String) -> Unit, changed: Int): Any {
    ExportConfigDialog(profiles, onDismiss, onExport)
    return Unit
}

@Composable
fun pingBadge(ping: Int?, changed: Int): Any { PingBadge(ping); return Unit }

@Composable
fun speedChartContent(history: List<Float>, changed: Int): Any { SpeedChart(history); return Unit }

@Composable
fun qrDialog(text: String, onDismiss: () -> Unit, changed: Int): Any { QrDialog(text, onDismiss); return Unit }

@Composable
fun shareRow(label: String, onClick: () -> Unit, changed: Int): Any { ShareRow(label, onClick); return Unit }

@Composable
fun publicKeyDialog(key: String, onDismiss: () -> Unit, changed: Int): Any { PublicKeyDialog(key, onDismiss); return Unit }

// The speed history as a line, scaled to its largest sample.
@Composable
fun SpeedChart(history: List<Float>) {
    androidx.compose.foundation.Canvas(Modifier.fillMaxWidth().height(48.dp)) { speedChart(history, this) }
}

fun speedChart(history: List<Float>, scope: androidx.compose.ui.graphics.drawscope.DrawScope): Any {
    if (history.size > 1) with(scope) {
        val max = history.max().coerceAtLeast(1f)
        val step = size.width / (history.size - 1)
        for (i in 1 until history.size) {
            drawLine(Cyan, androidx.compose.ui.geometry.Offset((i - 1) * step, size.height * (1 - history[i - 1] / max)),
                androidx.compose.ui.geometry.Offset(i * step, size.height * (1 - history[i] / max)), strokeWidth = 2f)
        }
    }
    return Unit
}

fun importPickedFile(vm: MainViewModel, uri: android.net.Uri?): Any { uri?.let(vm::importFile); return Unit }

// The QR scanner's result: the "qr" text of an OK result goes to the model.
fun handleScanResult(vm: MainViewModel, r: androidx.activity.result.ActivityResult): Any {
    if (r.resultCode == Activity.RESULT_OK) r.data?.getStringExtra("qr")?.let(vm::handleScanned)
    return Unit
}

// The system VPN consent's result.
fun handleVpnConsentResult(vm: MainViewModel, r: androidx.activity.result.ActivityResult): Any {
    vm.onPermissionResult(r.resultCode == Activity.RESULT_OK)
    return Unit
}

fun submitPassphrase(vm: MainViewModel, pass: String): Any { vm.importWithPassphrase(pass); return Unit }

fun declineVpnPermission(vm: MainViewModel): Any { vm.onPermissionResult(false); return Unit }

fun dismissLink(vm: MainViewModel): Any { vm.dismissExternalLink(); return Unit }

fun cancelPassphraseDialog(vm: MainViewModel): Any { vm.cancelPassphrase(); return Unit }

fun pingAllServers(vm: MainViewModel): Any { vm.pingAll(); return Unit }

fun submitRename(vm: MainViewModel, sub: Subscription, renaming: MutableState<Subscription?>, name: String): Any {
    vm.renameSubscription(sub.id, name)
    renaming.value = null
    return Unit
}

fun submitProfileEdit(vm: MainViewModel, editing: MutableState<Profile?>, p: Profile): Any {
    vm.updateProfile(p)
    editing.value = null
    return Unit
}

// The export document's result: the pending text is written to the chosen document, then dropped.
fun writePendingExport(pendingExport: MutableState<String?>, context: Context, uri: android.net.Uri?): Any {
    val content = pendingExport.value
    if (uri != null && content != null) context.contentResolver.openOutputStream(uri)?.use { it.write(content.toByteArray()) }
    pendingExport.value = null
    return Unit
}

// The share menu's Show QR: the QR dialog replaces the share menu.
fun showShareQr(qrText: MutableState<String?>, shareProfiles: MutableState<List<Profile>?>, text: String): Any {
    qrText.value = text
    shareProfiles.value = null
    return Unit
}

fun openExport(list: List<Profile>, exportProfiles: MutableState<List<Profile>?>): Any { exportProfiles.value = list; return Unit }

fun clearExpiry(onPick: (Long?) -> Unit): Any { onPick(null); return Unit }

fun choiceChip(onClick: () -> Unit): Any { onClick(); return Unit }

fun shareRowAction(onClick: () -> Unit): Any { onClick(); return Unit }

fun protectCard(onClick: () -> Unit): Any { onClick(); return Unit }

fun serverLineClick(onClick: () -> Unit): Any { onClick(); return Unit }

fun profileRow(onClick: () -> Unit): Any { onClick(); return Unit }

fun runAction(action: () -> Unit): Any { action(); return Unit }

fun runActionWithFlag(action: () -> Unit, flag: Boolean): Any { action(); return Unit }

fun profileRowChecked(onToggle: () -> Unit, checked: Boolean): Any { onToggle(); return Unit }

// The keys of the compiled lists (named apart from the TV list's key in this package).
@JvmName("profileKey")
fun phoneProfileKey(p: Profile): Any = p.id

fun profileKey2(p: Profile): Any = p.id

fun profileKey3(p: Profile): Any = p.id

fun showAddDialog(state: MutableState<Boolean>): Any { state.value = true; return Unit }

fun hideAddDialog(state: MutableState<Boolean>): Any { state.value = false; return Unit }

fun showImportDialog(state: MutableState<Boolean>): Any { state.value = true; return Unit }

fun hideImportDialog(state: MutableState<Boolean>): Any { state.value = false; return Unit }

fun showSettings(state: MutableState<Boolean>): Any { state.value = true; return Unit }

fun hideSettings(state: MutableState<Boolean>): Any { state.value = false; return Unit }

fun showDeleteConfirm(state: MutableState<Boolean>): Any { state.value = true; return Unit }

fun hideDeleteConfirm(state: MutableState<Boolean>): Any { state.value = false; return Unit }

fun showExportDialog(state: MutableState<Boolean>): Any { state.value = true; return Unit }

fun hideExportDialog(state: MutableState<Boolean>): Any { state.value = false; return Unit }

// A flag of a menu, picker, card choice or dialog turned on or off, and a field's state set to its new value.
fun showFlag(state: MutableState<Boolean>): Any { state.value = true; return Unit }

fun hideFlag(state: MutableState<Boolean>): Any { state.value = false; return Unit }

fun <T> setStateValue(state: MutableState<T>, value: T): Any { state.value = value; return Unit }

// The protocol field of the editor is read-only.
fun ignoreValue(value: String): Any = Unit

// OK of the passphrase and Save of the rename dialog: the typed text goes to the callback.
fun submitText(onOk: (String) -> Unit, text: MutableState<String>): Any { onOk(text.value); return Unit }

// A menu item that closes the menu, then acts; the share menu's Export closes the menu, then opens the export.
fun runBoth(first: () -> Unit, second: () -> Unit): Any { first(); second(); return Unit }

fun importFromClipboard(vm: MainViewModel, clipboard: androidx.compose.ui.platform.ClipboardManager, addMenu: MutableState<Boolean>): Any {
    addMenu.value = false
    vm.importFromClipboard(clipboard.getText()?.text)
    return Unit
}

fun openQrScanner(launcher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>, context: Context, addMenu: MutableState<Boolean>): Any {
    addMenu.value = false
    launcher.launch(android.content.Intent(context, QrScanActivity::class.java))
    return Unit
}

fun pickAnyFile(launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>, addMenu: MutableState<Boolean>): Any {
    addMenu.value = false
    launcher.launch(arrayOf("*/*"))
    return Unit
}

// The bottom bar's provider link; a missing browser is ignored.
fun openSetupGuide(context: Context): Any {
    runCatching { context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://provider.example/vpn.html"))) }
    return Unit
}

fun copyUrisToClipboard(clipboard: androidx.compose.ui.platform.ClipboardManager, profiles: List<Profile>, onDismiss: () -> Unit): Any {
    clipboard.setText(androidx.compose.ui.text.AnnotatedString(profiles.joinToString("\n") { ProfileShare.uriOf(it) }))
    onDismiss()
    return Unit
}

fun copyJsonToClipboard(clipboard: androidx.compose.ui.platform.ClipboardManager, profiles: List<Profile>, onDismiss: () -> Unit): Any {
    clipboard.setText(androidx.compose.ui.text.AnnotatedString(ProfileShare.copyJson(profiles)))
    onDismiss()
    return Unit
}

// Show QR: one profile's URI, or the JSON of several.
fun shareUriOrJson(onQr: (String) -> Unit, profiles: List<Profile>): Any {
    onQr(if (profiles.size == 1) ProfileShare.uriOf(profiles.first()) else ProfileShare.copyJson(profiles))
    return Unit
}

fun profileUriText(p: Profile): Any = ProfileShare.uriOf(p)

fun copyKeyAndDismiss(clipboard: androidx.compose.ui.platform.ClipboardManager, key: String, onDismiss: () -> Unit): Any {
    clipboard.setText(androidx.compose.ui.text.AnnotatedString(key))
    onDismiss()
    return Unit
}

// The expiry picker's date step: the picked day is kept and the time step opens.
@OptIn(ExperimentalMaterial3Api::class)
fun createDateSelectedAction(
    date: androidx.compose.material3.DatePickerState, picked: MutableState<Long?>, showDate: MutableState<Boolean>,
    showTime: MutableState<Boolean>,
): Any {
    picked.value = date.selectedDateMillis
    showDate.value = false
    showTime.value = true
    return Unit
}

// The expiry picker's time step: the picked day at the chosen local time is reported.
@OptIn(ExperimentalMaterial3Api::class)
fun createTimeConfirmAction(
    time: androidx.compose.material3.TimePickerState, onPick: (Long?) -> Unit, picked: MutableState<Long?>,
    showTime: MutableState<Boolean>,
): Any {
    val day = Calendar.getInstance().apply {
        timeInMillis = picked.value ?: System.currentTimeMillis()
        set(Calendar.HOUR_OF_DAY, time.hour)
        set(Calendar.MINUTE, time.minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    onPick(day.timeInMillis)
    picked.value = null
    showTime.value = false
    return Unit
}

// The subscription menu's Share all: the menu closes and its servers go to the share dialog.
fun selectSubProfiles(
    subMenuId: MutableState<String?>, profiles: androidx.compose.runtime.State<List<Profile>>, sub: Subscription,
    sharing: MutableState<List<Profile>?>,
): Any {
    subMenuId.value = null
    sharing.value = profiles.value.filter { it.subId == sub.id }
    return Unit
}

/**
 * The list content of the compiled ProfilesScreen, as TvStateThunk hands it its captures (the values of
 * ProfilesScreen above, in the thunk's order): its status line, profile rows wired as ProfilesScreen's and
 * the subscription groups of that generation (name runs the subscription, arrow collapses).
 */
fun profileListContent(
    ungrouped: ArrayList<Profile>, connected: Boolean, vm: MainViewModel,
    profiles: K.a1_2<List<Profile>>, subscriptions: K.a1_2<List<Subscription>>, activeId: K.a1_2<String?>,
    activeSubId: K.a1_2<String?>, autoStatus: K.a1_2<String?>, connState: K.a1_2<ConnState>,
    menuFor: K.e0_2<String?>, activeProfile: Profile?, status: String?, stats: K.a1_2<*>,
    collapsed: K.e0_2<Set<String>>, speedHistory: K.a1_2<*>, pings: K.a1_2<Map<String, Int?>>,
    editing: K.e0_2<Profile?>, shareProfiles: K.e0_2<List<Profile>?>, exportProfiles: K.e0_2<List<Profile>?>,
    pendingDelete: K.e0_2<Profile?>, showInfo: K.e0_2<Boolean>, subscriptionMenu: K.e0_2<Subscription?>,
    busy: K.a1_2<Boolean>, recovery: K.a1_2<*>, scope: t.r_2,
): Any {
    val profileRow: @Composable (Profile) -> Unit = { item ->
        ProfileRow(
            item, connected && item.id == activeId.value, !busy.value, pings.value[item.id], menuFor.value == item.id,
            connState.value == ConnState.Connecting && item.id == activeId.value, RowToggleAction(vm, item),
            SelectMenuAction(item, menuFor), DismissMenuAction(menuFor),
            { ClearMenuAction(menuFor)(); vm.updateSubscription(item.subId) },
            EditProfileMenuAction(item, menuFor, editing), DeleteProfileMenuAction(vm, item, menuFor),
            ShareProfileMenuAction(item, menuFor, shareProfiles),
        )
    }
    status?.let { text -> scope.item(key = "status") { Text(text) } }
    scope.items(ungrouped, key = { it.id }) { item -> profileRow(item) }
    subscriptions.value.forEach { sub ->
        // Tapping the name runs the subscription (Auto, stop or cancel); the arrow collapses its group.
        scope.item(key = "sub:" + sub.id) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(sub.name, Modifier.weight(1f).clickable { vm.subToggle(sub.id) })
                IconButton(onClick = { collapsed.value = if (sub.id in collapsed.value) collapsed.value - sub.id else collapsed.value + sub.id }) {
                    Icon(if (sub.id in collapsed.value) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp, null)
                }
            }
        }
        if (sub.id !in collapsed.value) scope.items(profiles.value.filter { it.subId == sub.id }, key = { it.id }) { item -> profileRow(item) }
    }
    return Unit
}

// ProfilesScreen's states as the compiled row and stats pieces read and write them (menu, sharing, editing, stats).
internal fun setMenuId(state: K.e0_2<String?>, value: String?) { state.value = value }
internal fun statsValue(state: K.a1_2<Stats>): Stats = state.value
internal fun historyValue(state: K.a1_2<List<Float>>): List<Float> = state.value

// SpeedChart and StatBlock as the compiled stats card calls them, with the composer and its change flags.
@JvmName("SpeedChartWithComposer")
fun SpeedChart(history: List<Float>, composer: Composer?, changed: Int) {
    val chart: @Composable () -> Unit = { SpeedChart(history) }
    @Suppress("UNCHECKED_CAST")
    (chart as (Composer, Int) -> Unit)(composer!!, 0)
}

@JvmName("StatBlockWithComposer")
fun StatBlock(label: String, value: String, align: Alignment.Horizontal?, composer: Composer?, changed: Int, default: Int) {
    val block: @Composable () -> Unit = { StatBlock(label, value, align ?: Alignment.Start) }
    @Suppress("UNCHECKED_CAST")
    (block as (Composer, Int) -> Unit)(composer!!, 0)
}

// ProfileRow as the compiled row item calls it, with the composer and the change flags it passes.
@JvmName("ProfileRowWithComposer")
fun ProfileRow(
    p: Profile, active: Boolean, enabled: Boolean, ping: Int?, menuOpen: Boolean, busy: Boolean, onToggle: () -> Unit,
    onMenu: () -> Unit, onMenuDismiss: () -> Unit, onRefresh: () -> Unit, onEdit: () -> Unit, onDelete: () -> Unit,
    onShare: () -> Unit, composer: Composer, changed: Int, changed1: Int,
) {
    val row: @Composable () -> Unit = {
        ProfileRow(p, active, enabled, ping, menuOpen, busy, onToggle, onMenu, onMenuDismiss, onRefresh, onEdit, onDelete, onShare)
    }
    @Suppress("UNCHECKED_CAST")
    (row as (Composer, Int) -> Unit)(composer, 0)
}

/*
 * The TV screen (MainActivity shows it on a television): the connection status with a power
 * control, the server list (subscriptions with their servers, then imported profiles) and the
 * Add / Update / Buy row. Add opens the pairing panel, where a phone hands the TV a key through the
 * relay (TvApi), or a link is typed in by hand. The VPN disclosure and the external-link confirm
 * work as on the phone. Static texts come from ComposableSingletons$TvAppKt, the compiled form of
 * this file's lambdas without captures, so this file writes no such lambda itself.
 */
package com.garnovan.vpn.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garnovan.vpn.BuildConfig
import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.R
import com.garnovan.vpn.data.ConnState
import com.garnovan.vpn.data.LinkPreview
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.ProfileShare
import com.garnovan.vpn.data.Subscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Muted colour of TV headers and hints; Java reads the packed Color as a long. */
@JvmField val TvMuted: Long = Muted.value.toLong()

private val Singletons = `ComposableSingletons$TvAppKt`.INSTANCE

@Composable
fun TvApp(vm: MainViewModel) {
    val context = LocalContext.current
    val prefs = remember { context.getSharedPreferences("garnovan", Context.MODE_PRIVATE) }
    val subs = vm.subscriptions.collectAsState()
    val profiles = vm.profiles.collectAsState()
    val pings by vm.pings.collectAsState()
    val activeId = vm.activeId.collectAsState()
    val activeSubId = vm.activeSubId.collectAsState()
    val conn = vm.conn.state.collectAsState()
    val msg by vm.message.collectAsState()
    val showPair = remember { mutableStateOf(false) }
    val showManual = remember { mutableStateOf(false) }
    val showBuy = remember { mutableStateOf(false) }
    val snack = remember { SnackbarHostState() }
    LaunchedEffect(msg) {
        msg?.let { snack.showSnackbar(it); vm.clearMessage() }
    }

    // VPN consent, as on the phone: the system prompt is launched once the disclosure is accepted.
    val permLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { r -> handlePermissionResult(vm, r) }
    val vpnIntent by vm.vpnPermission.collectAsState()
    val disclosureOk = remember { mutableStateOf(prefs.getBoolean("vpn_disclosure_ok", false)) }
    LaunchedEffect(vpnIntent, disclosureOk.value) {
        if (disclosureOk.value) vpnIntent?.let { permLauncher.launch(it) }
    }

    val on = conn.value != ConnState.Disconnected
    // The power control has the focus, so OK on the remote acts on it (tv_press_ok).
    val power = remember { FocusRequester() }
    LaunchedEffect(Unit) { power.requestFocus() }
    Surface(Modifier.fillMaxSize()) {
        Box(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxSize().padding(32.dp), horizontalArrangement = Arrangement.spacedBy(32.dp)) {
                Column(Modifier.weight(0.4f), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(
                        stringResource(
                            when (conn.value) {
                                ConnState.Connected -> R.string.tv_status_on
                                ConnState.Connecting -> R.string.tv_status_connecting
                                else -> R.string.tv_status_off
                            }
                        ),
                        fontSize = 30.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    val current = profiles.value.firstOrNull { it.id == activeId.value }
                    if (current != null) {
                        Text(stringResource(R.string.tv_server_current), color = Color(TvMuted.toULong()), fontSize = 14.sp)
                        Text(current.label, fontSize = 18.sp)
                    }
                    TvButton(
                        if (on) "⏻ " + stringResource(R.string.tv_status_on) else "⏻ " + stringResource(R.string.tv_status_off),
                        { callPower(on, vm, activeSubId, activeId, subs, profiles, conn, showPair) },
                        Modifier.fillMaxWidth().height(72.dp).focusRequester(power),
                        primary = !on,
                    )
                    Text(stringResource(R.string.tv_press_ok), color = Color(TvMuted.toULong()), fontSize = 14.sp)
                    if (subs.value.isEmpty() && profiles.value.isEmpty()) {
                        Text(stringResource(R.string.tv_need_key))
                        Text(stringResource(R.string.tv_free_hint), color = Color(TvMuted.toULong()))
                    }
                }
                Box(Modifier.weight(0.6f)) {
                    if (showPair.value) {
                        TvPairPanel(
                            onClose = { clearPairFlag(showPair) },
                            onManual = { showManual.value = true },
                            onKey = { key -> importPairedKey(vm, showPair, showManual, key) },
                        )
                    } else {
                        TvServerList(
                            vm, subs.value, profiles.value, pings, activeId.value, activeSubId.value,
                            conn.value == ConnState.Connected,
                            onAdd = { showPair.value = true },
                            onBuy = { showBuy.value = true },
                        )
                    }
                }
            }
            SnackbarHost(snack, Modifier.align(Alignment.BottomCenter))
        }
    }

    if (showManual.value) {
        TvManualDialog(onDismiss = { showManual.value = false }, onAdd = { offerLink(vm, showManual, it) })
    }
    if (showBuy.value && BuildConfig.SHOW_BUY) {
        TvQrDialog(stringResource(R.string.tv_buy_body), BuildConfig.BUY_URL, stringResource(R.string.tv_buy)) {
            clearBuyFlag(showBuy)
        }
    }
    if (vpnIntent != null && !disclosureOk.value) {
        AlertDialog(
            onDismissRequest = { tvDeclineVpnPermission(vm) },
            title = Singletons.`getLambda_3$app_release`() as @Composable () -> Unit,
            text = Singletons.`getLambda_4$app_release`() as @Composable () -> Unit,
            confirmButton = { TvDisclosureAcceptButton(prefs, disclosureOk) },
            dismissButton = {
                TextButton(onClick = { tvDeclineVpnPermission(vm) }, content = Singletons.`getLambda_2$app_release`() as @Composable RowScope.() -> Unit)
            },
        )
    }
    val link by vm.externalLink.collectAsState()
    link?.let { l ->
        AlertDialog(
            onDismissRequest = { tvDismissLink(vm) },
            title = Singletons.`getLambda_7$app_release`() as @Composable () -> Unit,
            text = { Text(stringResource(R.string.external_link_body, LinkPreview.INSTANCE.describe(l))) },
            confirmButton = { TvLinkConfirmButton(vm) },
            dismissButton = { TvLinkDismissButton(vm) },
        )
    }
}

/** The server list: a header, each subscription with its servers, the imported profiles, then the button row. */
@Composable
private fun TvServerList(
    vm: MainViewModel,
    subs: List<Subscription>,
    profiles: List<Profile>,
    pings: Map<String, Int?>,
    activeId: String?,
    activeSubId: String?,
    connected: Boolean,
    onAdd: () -> Unit,
    onBuy: () -> Unit,
) {
    // The row classes are called, not handed to items(): the plugin gives a class that implements a
    // composable function type no working invoke bridge for the lazy list.
    LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        item(content = Singletons.`getLambda_8$app_release`() as @Composable LazyItemScope.() -> Unit)
        for (sub in subs) {
            item(key = sub.id) { TvSubscriptionRow(sub, activeSubId, connected, vm) }
            val list = profiles.filter { it.subId == sub.id }
            val row = TvServerSubItemsRow(list, pings, activeId, vm, sub)
            items(
                list.size,
                TvServerSubItemsKey(::subProfileKey, list),
                TvServerSubItemsContentType(TvServerSubItemsNoContentType, list),
            ) { row(this, it) }
        }
        val plain = profiles.filter { it.subId.isBlank() }
        val row = TvServerItemsRow(plain, pings, activeId, vm)
        items(
            plain.size,
            TvServerItemsKey(::profileKey, plain),
            TvServerItemsContentType(TvServerItemsNoContentType, plain),
        ) { row(this, it) }
        item { TvAddUpdateBuyRow(onAdd, vm, onBuy) }
    }
}

/** A subscription row (group = true: bold title) as TvSubscriptionRow names it. */
@Composable
fun TvRow(name: String, subtitle: String, active: Boolean, onClick: () -> Unit, group: Boolean) =
    TvRow(title = name, sub = subtitle, isActive = active, onClick = onClick, group = group)

/** One focusable row of the server list; OK on it runs onClick. */
@Composable
fun TvRow(
    title: String,
    sub: String,
    isActive: Boolean,
    onClick: () -> Unit,
    padding: Dp = 0.dp,
    group: Boolean = false,
) {
    val colors = if (isActive) ButtonDefaults.buttonColors() else ButtonDefaults.outlinedButtonColors()
    OutlinedButton(onClick, Modifier.fillMaxWidth().padding(start = padding), colors = colors) {
        Text(
            title,
            Modifier.weight(1f),
            fontSize = if (group) 18.sp else 16.sp,
            fontWeight = if (group) FontWeight.SemiBold else FontWeight.Normal,
        )
        Text(sub, fontSize = 14.sp)
    }
}

@Composable
fun TvButton(label: String, onClick: () -> Unit, modifier: Modifier = Modifier, primary: Boolean = false) {
    if (primary) {
        Button(onClick, modifier) { Text(label, fontSize = 16.sp) }
    } else {
        OutlinedButton(onClick, modifier) { Text(label, fontSize = 16.sp) }
    }
}

internal fun TvServerListAction(vm: MainViewModel, p: Profile): () -> Unit = { tvToggleProfile(vm, p) }

internal fun TvServerListSubAction(vm: MainViewModel, sub: Subscription, p: Profile): () -> Unit =
    { tvConnectInSubscription(vm, sub, p) }

/**
 * The pairing panel: opens a session at the relay and shows its code, a QR of its url and the
 * steps, then polls until a phone has sent a key (handed to onKey) or the session is over; a
 * failed or expired session offers a new code (a new round).
 */
@Composable
private fun TvPairPanel(onClose: () -> Unit, onManual: () -> Unit, onKey: (String) -> Unit) {
    val round = remember { mutableIntStateOf(0) }
    var pair by remember { mutableStateOf<TvApi.Pair?>(null) }
    // null while pairing, else tv_pair_error (retry) or tv_pair_new (the code expired).
    var over by remember { mutableStateOf<Int?>(null) }
    LaunchedEffect(round.intValue) {
        pair = null
        over = null
        val p = withContext(Dispatchers.IO) { requestTvPairing() }
        if (p == null) { over = R.string.tv_pair_retry; return@LaunchedEffect }
        pair = p
        val until = System.currentTimeMillis() + p.ttlSec * 1000L
        while (System.currentTimeMillis() < until) {
            delay(2_000)
            val r = withContext(Dispatchers.IO) { pollTvPairing(p) }
            if (r == null) { over = R.string.tv_pair_retry; return@LaunchedEffect }
            r.second?.let { onKey(it); return@LaunchedEffect }
            if (r.first == "expired") break
        }
        over = R.string.tv_pair_new
    }
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(stringResource(R.string.tv_pair_title), fontSize = 24.sp, fontWeight = FontWeight.SemiBold)
        val p = pair
        val end = over
        if (end != null) {
            if (end == R.string.tv_pair_retry) Text(stringResource(R.string.tv_pair_error))
            TvButton(stringResource(end), { incrementRound(round) }, primary = true)
        } else if (p != null) {
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                TvQr(p.url, 220.dp)
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(p.code, fontSize = 40.sp, fontWeight = FontWeight.Bold)
                    TvPairStep(stringResource(R.string.tv_pair_step1), "")
                    TvPairStep(stringResource(R.string.tv_pair_step2), p.code)
                    TvPairStep(stringResource(R.string.tv_pair_step3), "")
                    Text(stringResource(R.string.tv_pair_or_open), color = Color(TvMuted.toULong()))
                    Text(p.url, fontSize = 14.sp)
                }
            }
        }
        Spacer(Modifier.height(6.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            TvButton(stringResource(R.string.tv_add_manual), onManual)
            TvButton(stringResource(R.string.tv_back), onClose)
        }
    }
}

/** One step of the pairing panel, with an optional detail (the code) beside it. */
@Composable
private fun TvPairStep(text: String, detail: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text, fontSize = 16.sp)
        if (detail.isNotEmpty()) Text(detail, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
private fun TvQr(uri: String, size: Dp) {
    val bmp = remember(uri) { ProfileShare.qrBitmap(uri, 480).asImageBitmap() }
    Image(bmp, uri, Modifier.size(size))
}

/** A dialog with a message, a QR of uri and the uri itself (the pairing url or BuildConfig.BUY_URL). */
@Composable
private fun TvQrDialog(message: String, uri: String, title: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(message)
                TvQr(uri, 240.dp)
                Text(uri, color = Color(TvMuted.toULong()), fontSize = 14.sp)
            }
        },
        confirmButton = {
            TextButton(onDismiss, content = Singletons.`getLambda_13$app_release`() as @Composable RowScope.() -> Unit)
        },
    )
}

/** Manual entry: a link typed in; Add passes it on trimmed unless blank. */
@Composable
private fun TvManualDialog(onDismiss: () -> Unit, onAdd: (String) -> Unit) {
    val text = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = Singletons.`getLambda_11$app_release`() as @Composable () -> Unit,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                (Singletons.`getLambda_12$app_release`() as @Composable () -> Unit)()
                TvManualLinkField(text)
            }
        },
        confirmButton = { TvManualAddButton(onAdd, text) },
        dismissButton = {
            TextButton(onDismiss, content = Singletons.`getLambda_10$app_release`() as @Composable RowScope.() -> Unit)
        },
    )
}

// Called from Java (dispatchers and restart lambdas). Those return the result from invoke(), so
// the functions below give Unit as Any, and the composable ones take the restart's int before
// the composer the plugin adds.

@Composable
fun showTvApp(vm: MainViewModel, changed: Int): Any { TvApp(vm); return Unit }

@Composable
fun showStep(text: String, detail: String, changed: Int): Any { TvPairStep(text, detail); return Unit }

@Composable
fun showQrDialog(message: String, uri: String, title: String, onDismiss: () -> Unit, changed: Int): Any {
    TvQrDialog(message, uri, title, onDismiss)
    return Unit
}

@Composable
fun manualDialog(onDismiss: () -> Unit, onAdd: (String) -> Unit, changed: Int): Any {
    TvManualDialog(onDismiss, onAdd)
    return Unit
}

/**
 * The power control: on (connected or connecting) stops the current choice, off starts it; with
 * no choice yet it starts the first subscription's Auto or the first profile, and with nothing
 * to connect it opens the pairing panel.
 */
fun callPower(
    on: Boolean,
    vm: MainViewModel,
    activeSubId: State<String?>,
    activeId: State<String?>,
    subs: State<List<Subscription>>,
    profiles: State<List<Profile>>,
    conn: State<ConnState>,
    showPair: MutableState<Boolean>,
): Any {
    val subId = activeSubId.value
    val id = activeId.value
    when {
        subId != null -> vm.subToggle(subId)
        id != null -> vm.rowToggle(id)
        on || conn.value != ConnState.Disconnected -> Unit
        subs.value.isNotEmpty() -> vm.subToggle(subs.value.first().id)
        profiles.value.isNotEmpty() -> vm.rowToggle(profiles.value.first().id)
        else -> showPair.value = true
    }
    return Unit
}

fun clearBuyFlag(showBuy: MutableState<Boolean>): Any { showBuy.value = false; return Unit }

fun clearPairFlag(showPair: MutableState<Boolean>): Any { showPair.value = false; return Unit }

fun showTvMenu(state: MutableState<Boolean>): Any { state.value = true; return Unit }

fun hideTvMenu(state: MutableState<Boolean>): Any { state.value = false; return Unit }

fun showTvSettings(state: MutableState<Boolean>): Any { state.value = true; return Unit }

fun hideTvSettings(state: MutableState<Boolean>): Any { state.value = false; return Unit }

fun showTvProfiles(state: MutableState<Boolean>): Any { state.value = true; return Unit }

fun hideTvProfiles(state: MutableState<Boolean>): Any { state.value = false; return Unit }

/** The system VPN consent's result: only RESULT_OK grants. */
fun handlePermissionResult(vm: MainViewModel, result: ActivityResult): Any {
    vm.onPermissionResult(result.resultCode == Activity.RESULT_OK)
    return Unit
}

/** Manual entry's Add: the link is offered for confirmation as on the phone, and the dialog closes. */
fun offerLink(vm: MainViewModel, showManual: MutableState<Boolean>, text: String): Any {
    vm.offerExternalLink(text)
    showManual.value = false
    return Unit
}

/** A key a phone sent through the relay: imported like pasted text; the panel and manual entry close. */
fun importPairedKey(vm: MainViewModel, showPair: MutableState<Boolean>, showManual: MutableState<Boolean>, key: String): Any {
    vm.importFromClipboard(key)
    showPair.value = false
    showManual.value = false
    return Unit
}

/** A new pairing round: the panel's LaunchedEffect restarts with a new code. */
fun incrementRound(round: MutableIntState): Any { round.intValue++; return Unit }

/** The disclosure's dismissal: the VPN permission counts as refused. */
fun tvDeclineVpnPermission(vm: MainViewModel): Any { vm.onPermissionResult(false); return Unit }

/** The external-link dialog's dismissal. */
fun tvDismissLink(vm: MainViewModel): Any { vm.dismissExternalLink(); return Unit }

fun profileKey(p: Profile): Any = p.id

// The TV handlers of the Java dispatchers (twins of TvDisclosureAcceptButton, TvLinkConfirmButton, TvAddUpdateBuyRow,
// TvSubscriptionRow, TvManualAddButton and TvManualLinkField). They stand here, as the nested class names of the compiled
// form are the ones the compiler gives this file's own lambdas and references.

fun tvAcceptDisclosure(prefs: SharedPreferences, disclosureOk: MutableState<Boolean>): Any {
    prefs.edit().putBoolean("vpn_disclosure_ok", true).apply()
    disclosureOk.value = true
    return Unit
}

fun tvConfirmLink(vm: MainViewModel): Any { vm.confirmExternalLink(); return Unit }

fun tvUpdateAll(vm: MainViewModel): Any { vm.updateAll(); vm.pingAll(); return Unit }

fun tvSelectSubscription(vm: MainViewModel, sub: Subscription): Any { vm.subToggle(sub.id); return Unit }

fun tvManualAdd(onAdd: (String) -> Unit, text: MutableState<String>): Any {
    if (text.value.isNotBlank()) onAdd(text.value.trim())
    return Unit
}

fun tvManualText(text: MutableState<String>, value: String): Any { text.value = value.take(8192); return Unit }

fun subProfileKey(p: Profile): Any = p.id

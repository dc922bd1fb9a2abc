/*
 * Renders the profiles list screen in Compose. It collects the view model's state flows and lays
 * out ungrouped profiles first, then one collapsible group per subscription. Each dialog is driven
 * by a local nullable or boolean state: it shows while the value is set, and its callbacks clear
 * the value to close it. Exporting is a two-step hand-off: the export dialog stores the text in
 * pendingExport and launches the document picker, whose result callback writes that text and then
 * clears it.
 */
package com.garnovan.vpn.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.R
import com.garnovan.vpn.data.ConnState
import com.garnovan.vpn.data.LinkPreview
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.RecoveryStep
import com.garnovan.vpn.data.Subscription
import kotlinx.coroutines.delay

@Composable
fun ProfilesScreen(vm: MainViewModel) {
    val profiles by vm.profiles.collectAsState()
    val subscriptions by vm.subscriptions.collectAsState()
    val activeId by vm.activeId.collectAsState()
    val activeSubId by vm.activeSubId.collectAsState()
    val autoStatus by vm.autoStatus.collectAsState()
    val connState by vm.conn.state.collectAsState()
    val stats by vm.conn.stats.collectAsState()
    val speedHistory by vm.conn.speedHistory.collectAsState()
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
    // A null status leaves the status item out of the list below.
    val status = recoveryStatus(recovery, nowMs)
    // Null when no profile's id equals activeId.
    val activeProfile = profiles.firstOrNull { it.id == activeId }
    val connected = connState == ConnState.Connected

    var pendingDelete by remember { mutableStateOf<Profile?>(null) }
    // Holds the id of the single profile whose row menu is open, or null when no menu is open.
    var menuFor by remember { mutableStateOf<String?>(null) }
    // Ids of subscriptions whose profiles are hidden. Each toggle assigns a new set, so the state
    // change is observed.
    var collapsed by remember { mutableStateOf(emptySet<String>()) }
    var subscriptionMenu by remember { mutableStateOf<Subscription?>(null) }
    var shareProfiles by remember { mutableStateOf<List<Profile>?>(null) }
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
        ExportConfigDialog(list, { exportProfiles = null }) { name, content ->
            pendingExport = content
            // With CreateDocument, the name passed here is the file name suggested in the picker.
            exportLauncher.launch(name)
        }
    }

    qrText?.let { text ->
        QrDialog(text) { qrText = null }
    }

    val externalLink by vm.externalLink.collectAsState()
    // Shown while the view model holds a link. Confirming calls openExternalLink, and both the
    // dismiss button and dismissing the dialog call dismissExternalLink.
    externalLink?.let { link ->
        AlertDialog(
            onDismissRequest = { vm.dismissExternalLink() },
            confirmButton = {
                TextButton(onClick = { vm.openExternalLink() }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { vm.dismissExternalLink() }) { Text(stringResource(android.R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.external_link_title)) },
            text = { Text(stringResource(R.string.external_link_body, LinkPreview.INSTANCE.describe(link))) }
        )
    }

    val passphrasePrompt by vm.passphrasePrompt.collectAsState()
    // Only whether a prompt exists matters here. The prompt's value is not passed to the dialog.
    if (passphrasePrompt != null) {
        PassphraseDialog({ vm.submitPassphrase(it) }, { vm.cancelPassphrase() })
    }

    var renaming by remember { mutableStateOf<Subscription?>(null) }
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

    var editing by remember { mutableStateOf<Profile?>(null) }
    editing?.let { profile ->
        EditProfileDialog(profile, { editing = null }) {
            vm.updateProfile(it)
            editing = null
        }
    }

    // Profiles that do not come from a subscription
    val ungrouped = profiles.filter { it.subId.isBlank() }

    // Builds rows for both sections with the same callbacks. A row counts as connected only when
    // it is the active profile and connState is Connected. Each menu action sets its dialog state
    // and closes the menu.
    val profileRow: @Composable (Profile) -> Unit = { item ->
        ProfileRow(
            item,
            item.id == activeId,
            connected && item.id == activeId,
            pings[item.id],
            busy,
            menuFor == item.id,
            { menuFor = item.id },
            { menuFor = null },
            {
                editing = item
                menuFor = null
            },
            {
                shareProfiles = listOf(item)
                menuFor = null
            },
            {
                exportProfiles = listOf(item)
                menuFor = null
            },
            {
                pendingDelete = item
                menuFor = null
            },
            { showInfo = true }
        )
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 24.dp)
    ) {
        // Keys stay distinct across item kinds: "status", plain profile ids, and a "sub:" prefix
        // for subscription headers.
        status?.let { text -> item(key = "status") { Text(text) } }
        items(ungrouped, key = { it.id }) { item -> profileRow(item) }
        subscriptions.forEach { sub ->
            item(key = "sub:" + sub.id) {
                Text(
                    sub.name,
                    modifier = Modifier.clickable {
                        // Tapping a header toggles its id. For example, collapsed {a} becomes {}
                        // after tapping a, and {a, b} after tapping b.
                        collapsed = if (sub.id in collapsed) collapsed - sub.id else collapsed + sub.id
                    }
                )
            }
            // A collapsed group keeps its header but emits none of its profiles.
            if (sub.id !in collapsed) {
                items(profiles.filter { it.subId == sub.id }, key = { it.id }) { item -> profileRow(item) }
            }
        }
    }
}

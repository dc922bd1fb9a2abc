/*
 * Composable screens for a VPN client: a connection-log list, a masked passphrase prompt, a
 * latency badge and one row per saved profile. Each composable reads state passed in or collected
 * from MainViewModel and reports user actions through callbacks, never changing that state itself.
 * ProfileRow is the largest: it builds a PingBadge into each row and lets the caller own the
 * switch state, busy flag and menu visibility. PassphraseDialog keeps its own text field state and
 * hands the final string to onOk.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.clickable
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.R
import com.garnovan.vpn.data.Profile

@Composable
fun LogScreen(model: MainViewModel) {
    // collectAsState() with no initial value needs a StateFlow, and each newly emitted list
    // recomposes the whole column.
    val lines by model.conn.log.collectAsState()
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
        // Exactly one of this line and the next applies: a header when there are lines, a
        // placeholder when there are none.
        if (lines.isNotEmpty()) item { Text(stringResource(R.string.connection_log)); Spacer(Modifier.height(4.dp)) }
        if (lines.isEmpty()) item { Text(stringResource(R.string.no_log_yet), color = muted) }
        // Items are built by index, so each entry reads lines[i] from the list collected during
        // this composition.
        items(lines.size) { i -> Text(lines[i], fontFamily = FontFamily.Monospace, fontSize = 10.sp, color = Color.Gray) }
    }
}

@Composable
private fun PassphraseDialog(onOk: (String) -> Unit, onCancel: () -> Unit) {
    // remember keeps the typed text across recompositions, but it starts empty each time the
    // dialog enters composition. onOk receives whatever is typed, including an empty string,
    // because nothing here checks it.
    var passphrase by remember { mutableStateOf("") }
    // Back and outside taps go to onCancel, so they act exactly like the Cancel button.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(onClick = { onOk(passphrase) }) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) }
        },
        title = { Text(stringResource(R.string.enter_password_prompt)) },
        text = {
            OutlinedTextField(
                value = passphrase,
                onValueChange = { passphrase = it },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation()
            )
        }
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
private fun ProfileRow(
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
            IconButton(onClick = onMenu) { Icon(Icons.Filled.MoreVert, null) }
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

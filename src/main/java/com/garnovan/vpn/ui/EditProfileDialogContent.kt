/*
 * Renders a full-screen profile editor whose inputs all live in MutableState holders owned by the
 * caller, so edits survive recomposition and stay visible to whoever created them. Content lays
 * out a fixed header row and, below it, a scrollable form where each field writes straight into
 * its holder on every change. The check button hands the callbacks, the original profile and every
 * holder to EditProfileDialogSave, while the close button only calls onDismiss. The holders must
 * be filled before Content runs, since the form reads them directly.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garnovan.vpn.R
import com.garnovan.vpn.data.Profile

/**
 * Content of the profile edit dialog: a header with close and save actions and a scrollable form.
 */
class EditProfileDialogContent(
    private val onDismiss: () -> Unit,
    private val onSave: (Profile) -> Unit,
    private val profile: Profile,
    private val name: MutableState<String>,
    private val server: MutableState<String>,
    private val port: MutableState<String>,
    private val uuid: MutableState<String>,
    private val network: MutableState<String>,
    private val host: MutableState<String>,
    private val path: MutableState<String>,
    private val sni: MutableState<String>,
    private val fingerprint: MutableState<String>,
    private val insecure: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        // systemBarsPadding keeps the header clear of the status and navigation bars, because the
        // column fills the whole screen.
        Column(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
            Row(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
                // A weight of 1f gives the title all spare width in the row, which pushes the save
                // button to the right end.
                Text(
                    stringResource(R.string.profile_title),
                    modifier = Modifier.weight(1f),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                // Keyed only on onSave and profile, because the holders are passed as objects
                // rather than values, so typing needs no new callback and EditProfileDialogSave
                // gets them only when the button is clicked.
                val save = remember(onSave, profile) {
                    {
                        EditProfileDialogSave(
                            onSave, profile, name, server, port, uuid, network, host, path, sni, fingerprint, insecure
                        )
                    }
                }
                IconButton(onClick = save) {
                    Icon(Icons.Default.Check, contentDescription = null)
                }
            }
            // A weight of 1f gives the form all the height left under the header, so only the form
            // scrolls while the header stays put, and imePadding keeps lower fields reachable
            // above the keyboard.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .imePadding()
            ) {
                EditProfileDialogSection(stringResource(R.string.protocol_settings))
                // The protocol is read from profile rather than from a holder, and its empty
                // handler drops every edit, so it can't be changed here.
                EditProfileDialogField(stringResource(R.string.protocol), profile.protocol, {})
                EditProfileDialogField(stringResource(R.string.name), name.value, { name.value = it })
                EditProfileDialogField(stringResource(R.string.server), server.value, { server.value = it })
                EditProfileDialogField(stringResource(R.string.port), port.value, { port.value = it })
                EditProfileDialogField(stringResource(R.string.uuid_password), uuid.value, { uuid.value = it })
                EditProfileDialogSection(stringResource(R.string.transport_settings))
                EditProfileDialogField(stringResource(R.string.network), network.value, { network.value = it })
                // These labels are literal strings rather than resources, so they read the same in
                // every locale.
                EditProfileDialogField("Host", host.value, { host.value = it })
                EditProfileDialogField("Path", path.value, { path.value = it })
                EditProfileDialogSection(stringResource(R.string.tls_settings))
                EditProfileDialogField("SNI", sni.value, { sni.value = it })
                EditProfileDialogField(stringResource(R.string.fingerprint), fingerprint.value, { fingerprint.value = it })
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.allow_insecure), modifier = Modifier.weight(1f))
                    // Toggling writes straight into insecure, which EditProfileDialogSave receives
                    // along with the text holders.
                    Checkbox(checked = insecure.value, onCheckedChange = { insecure.value = it })
                }
                // Profiles from a subscription get a note about their origin
                if (profile.subId.isNotBlank()) {
                    // isNotBlank treats a subId made only of whitespace like an empty one, so such
                    // profiles get no note.
                    Text(
                        stringResource(R.string.profile_sub_note),
                        modifier = Modifier.padding(vertical = 14.dp),
                        color = Muted,
                        fontSize = 12.sp,
                    )
                }
                // The bottom spacer stops the last row from sitting flush against the screen edge
                // when the form is scrolled to the end.
                Spacer(Modifier.height(24.dp))
            }
        }
    }
}

/*
 * Renders a scrollable form for export settings: file name, protection mode, who may open the
 * export, restrictions, expiry and two messages. The class keeps no state of its own; every value
 * lives in a MutableState handed in by the caller, and invoke reads and writes those states
 * through local property delegates. Edits therefore flow straight back to the owner, and the form
 * recomposes whenever any of them changes. Nothing here validates or trims input; the owner
 * decides what the collected values mean.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garnovan.vpn.R

/**
 * Each constructor parameter is a shared state holder owned by the caller, so the same values stay
 * readable after the form is dismissed.
 */
class ExportConfigForm(
    private val filenameDelegate: MutableState<String>,
    private val lockDelegate: MutableState<Boolean>,
    private val whoDelegate: MutableState<Int>,
    private val recipientsDelegate: MutableState<String>,
    private val allowThisPhoneDelegate: MutableState<Boolean>,
    private val passphraseDelegate: MutableState<String>,
    private val mobileOnlyDelegate: MutableState<Boolean>,
    private val expiryMillisDelegate: MutableState<Long?>,

    private val userMessageDelegate: MutableState<String>,
    private val serverMessageDelegate: MutableState<String>
) {
    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * dialog() inside another composable.
     */
    @Composable
    operator fun invoke() {
        // Each by-delegate turns a read into state.value and a write into state.value = x, so
        // Compose tracks the read and recomposes this form when the value changes.
        var filename by filenameDelegate
        var lock by lockDelegate
        var who by whoDelegate
        var recipients by recipientsDelegate
        var allowThisPhone by allowThisPhoneDelegate
        var passphrase by passphraseDelegate
        var mobileOnly by mobileOnlyDelegate
        var expiryMillis by expiryMillisDelegate

        var userMessage by userMessageDelegate
        var serverMessage by serverMessageDelegate
        // The scroll state is remembered so the position survives recomposition; without
        // verticalScroll the lower sections could be cut off when the form is taller than its
        // container.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            val dlgFile = stringResource(R.string.file)
            Text(dlgFile, color = titleColor(), fontWeight = FontWeight.SemiBold)
            // Text is stored exactly as typed, including an empty string or surrounding spaces.
            OutlinedTextField(
                value = filename,
                onValueChange = { filename = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.file)) },
                singleLine = true)
            Spacer(Modifier.height(14.dp))
            val dlgProtection = stringResource(R.string.protection)
            Text(dlgProtection, color = titleColor(), fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(6.dp))
            // Both cards take weight 1f, so they split the row width equally. Their checked values
            // are lock and !lock, so exactly one card always shows as selected.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                val dlgLock = stringResource(R.string.lock)
                val dlgLockDesc = stringResource(R.string.lock_desc)
                ProtectCard(title = dlgLock, desc = dlgLockDesc, checked = lock,
                    modifier = Modifier.weight(1f),
                    onClick = { lock = true })
                val dlgKeepOpen = stringResource(R.string.keep_open)
                val dlgKeepOpenDesc = stringResource(R.string.keep_open_desc)
                ProtectCard(title = dlgKeepOpen, desc = dlgKeepOpenDesc, checked = !lock,
                    modifier = Modifier.weight(1f),
                    onClick = { lock = false })
            }
            // This section is composed only while lock is true. Switching to the open card hides
            // it but leaves who, recipients, passphrase and allowThisPhone unchanged in their
            // states.
            if (lock) {
                Spacer(Modifier.height(14.dp))
                val dlgWhoCanOpen = stringResource(R.string.who_can_open)
                Text(dlgWhoCanOpen, color = titleColor(), fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.height(6.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    val dlgWhoSelected = stringResource(R.string.who_selected)
                    // The chips only ever write 0, 1 or 2. If the caller supplies any other
                    // number, no chip appears selected and the when below falls through to the
                    // else branch.
                    ChoiceChip(label = dlgWhoSelected, selected = who == 0,
                        onClick = { who = 0 })
                    val dlgPassword = stringResource(R.string.password)
                    ChoiceChip(label = dlgPassword, selected = who == 1,
                        onClick = { who = 1 })
                    val dlgWhoAnyone = stringResource(R.string.who_anyone)
                    ChoiceChip(label = dlgWhoAnyone, selected = who == 2,
                        onClick = { who = 2 })
                }
                Spacer(Modifier.height(6.dp))
                // 0: selected recipients, 1: password, otherwise: anyone
                when (who) {
                    0 -> {
                        // The field is not single-line, so recipients may hold several lines of
                        // text in a fixed 110dp box. It is kept as raw text and is not parsed
                        // here.
                        OutlinedTextField(
                            value = recipients,
                            onValueChange = { recipients = it },
                            modifier = Modifier.fillMaxWidth().height(110.dp),
                            label = { Text(stringResource(R.string.codes)) })
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(checked = allowThisPhone, onCheckedChange = { allowThisPhone = it })
                            val dlgAllowThisPhone = stringResource(R.string.allow_this_phone)
                            Text(dlgAllowThisPhone, fontSize = 13.sp)
                        }
                    }

                    1 -> {
                        // PasswordVisualTransformation only masks what is displayed; the
                        // passphrase state still holds the plain characters.
                        OutlinedTextField(
                            value = passphrase,
                            onValueChange = { passphrase = it },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.passphrase)) },
                            visualTransformation = PasswordVisualTransformation(),
                            singleLine = true)
                    }

                    else -> {
                        // The hint text is the only content shown for this choice; no further
                        // input is collected.
                        val dlgAnyoneHint = stringResource(R.string.anyone_hint)
                        Text(dlgAnyoneHint, color = muted, fontSize = 12.sp)
                    }
                }
            }
            Spacer(Modifier.height(14.dp))
            val dlgRestrictions = stringResource(R.string.restrictions)
            Text(dlgRestrictions, color = titleColor(), fontWeight = FontWeight.SemiBold)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // This restriction applies whether or not lock is set, because it sits outside the
                // lock section.
                Checkbox(checked = mobileOnly, onCheckedChange = { mobileOnly = it })
                val dlgMobileOnly = stringResource(R.string.mobile_only)
                Text(dlgMobileOnly, fontSize = 13.sp)
            }
            // The picker receives the current value and a setter lambda. Because the type is
            // Long?, null is a legal expiry value that it can read and write.
            ExpiryPicker(expiryMillis, { expiryMillis = it })
            Spacer(Modifier.height(14.dp))
            val dlgMessages = stringResource(R.string.messages)
            Text(dlgMessages, color = titleColor(), fontWeight = FontWeight.SemiBold)
            // Neither message field sets singleLine, so both accept multi-line text.
            OutlinedTextField(
                value = userMessage,
                onValueChange = { userMessage = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.user_message)) })
            OutlinedTextField(
                value = serverMessage,
                onValueChange = { serverMessage = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.server_message)) })
        }
    }
}

/*
 * Collects export settings for a list of profiles and, when Save is pressed, turns them into
 * ProfileShare.Options, passes them to ProfileShare.export and hands the result to the caller with
 * a file name ending in ".sirr". Each form field is its own remembered state variable. The
 * controls only edit these variables, and nothing is read from them until the confirm button runs.
 * On success the caller's onSave runs first and onDismiss second. On failure a toast shows the
 * error and the dialog stays open with every field kept.
 */
package com.garnovan.vpn.ui

import android.app.DatePickerDialog
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garnovan.vpn.R
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.ProfileShare
import java.util.Calendar
import java.util.regex.Pattern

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
    var filename by remember {
        mutableStateOf(if (profiles.size == 1) Pattern.compile("[^A-Za-z0-9А-Яа-я_-]")
            .matcher(profiles.first().label).replaceAll("_")
            .take(24).ifBlank { "config" } else "configs")
    }
    // When unchecked, the export mode is OPEN whatever who holds. When checked, who picks KEYS,
    // PASS or APP.
    var lock by remember { mutableStateOf(true) }
    var who by remember { mutableStateOf(0) }   // 0 - ключи получателей, 1 - пароль, иначе - приложение
    // On save this text is split on newlines, each line is trimmed and blank lines are dropped, so
    // "a\n  b \n\n" gives ["a", "b"].
    var recipients by remember { mutableStateOf("") }
    // Passed to the options in every mode, although its checkbox appears only in the keys mode.
    var allowThisPhone by remember { mutableStateOf(true) }
    var passphrase by remember { mutableStateOf("") }
    var mobileOnly by remember { mutableStateOf(false) }
    // Null means no expiry and is sent as -1. Otherwise the milliseconds are divided by 1000, so
    // 1700000000999 is sent as 1700000000 seconds.
    var expiryMillis by remember { mutableStateOf<Long?>(null) }
    var userMessage by remember { mutableStateOf("") }
    var serverMessage by remember { mutableStateOf("") }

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
                r.onSuccess { exported -> onSave(exported, (filename.ifBlank { "config" }) + ".sirr"); onDismiss() }
                r.onFailure { e ->
                    Toast.makeText(context, e.message ?: context.getString(R.string.export_error), Toast.LENGTH_LONG).show()
                }
            }) { Text(stringResource(R.string.save)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
        text = {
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
                                Text(stringResource(caption), color = if (on) Color.Black else Text,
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
    )
}

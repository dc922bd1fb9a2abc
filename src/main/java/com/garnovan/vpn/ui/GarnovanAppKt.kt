/*
 * Lets the user set or clear an optional expiry moment through a two-step flow: a date dialog,
 * then a time dialog. The composable owns three pieces of state: which dialog is showing, and the
 * date carried from the first dialog to the second. The chosen value only leaves through onPick,
 * either as epoch millis or as null for clearing. The current value arrives back through millis,
 * which drives the label and the initial date.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garnovan.vpn.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Expiry picker: a date dialog followed by a time dialog; onPick receives the chosen moment or null.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExpiryPicker(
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

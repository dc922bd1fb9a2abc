/*
 * Save button for a rename dialog: on click it passes the text currently held in the shared name
 * state to onSave.
 */
package com.garnovan.vpn.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.garnovan.vpn.R

internal class RenameDialogButton(
    private val onSave: (String) -> Unit,
    private val nameState: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The state is read when the click happens, not at composition, so the latest typed value
        // is what gets sent.
        TextButton(onClick = {
            onSave(nameState.value)
        }) { Text(stringResource(R.string.save)) }
    }
}

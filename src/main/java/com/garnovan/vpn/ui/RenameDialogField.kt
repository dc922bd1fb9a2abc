/*
 * Full-width, single-line text field bound two-way to a MutableState, so any code holding the same
 * state, as RenameDialogButton does, sees every edit.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class RenameDialogField(
    private val nameState: MutableState<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OutlinedTextField(
            value = nameState.value,
            onValueChange = { nameState.value = it },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
        )
    }
}

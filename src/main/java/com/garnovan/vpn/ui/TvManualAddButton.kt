/*
 * Gates the add callback on the shared text state and normalises whitespace before passing it on.
 */
package com.garnovan.vpn.ui

import H.L2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Add button of the manual-entry dialog: passes the trimmed text on unless it is blank. */
@Composable
fun TvManualAddButton(
    onAdd: (String) -> Unit,
    text: MutableState<String>,
) {
    L2.i(
        remember(onAdd) { { if (text.value.isNotBlank()) onAdd(text.value.trim()) } },
    ) {
        Text("Добави")
    }
}

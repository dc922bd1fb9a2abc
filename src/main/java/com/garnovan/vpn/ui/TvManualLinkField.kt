/*
 * Binds a text field to the caller's shared state and limits what an edit can store.
 */
package com.garnovan.vpn.ui

import H.C2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** Single-line input of the manual-entry dialog; input is capped at 8192 characters. */
@Composable
fun TvManualLinkField(text: MutableState<String>) {
    // take keeps at most 8192 characters, so a 9000-character paste is stored as its first 8192
    // and shorter input passes unchanged.
    C2.b(
        value = text.value,
        onValueChange = remember { { text.value = it.take(8192) } },
        singleLine = true,
        label = { Text("vless://…") },
        modifier = Modifier.fillMaxWidth(),
    )
}

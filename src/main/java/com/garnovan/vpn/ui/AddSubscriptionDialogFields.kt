/*
 * Lays out the dialog's name, URL and fallback inputs as full-width text fields, each bound
 * two-way to one MutableState holder that the confirm button also reads. Typing calls a companion
 * helper that writes the new text into its holder, and Compose then recomposes so the field shows
 * that value. The fallback text is stored raw, so separators and blank runs remain until the
 * confirm step splits them.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Three-field stack for the `AddSubscription` modal dialog.
 *
 * A column of name / URL / fallback `TextField`s with one-liner
 * on-change handlers. Each `onChange` lambda only writes state —
 * fallback tokenisation happens on confirm.
 */
internal class AddSubscriptionDialogFields(
    private val name: MutableState<String>,
    private val url: MutableState<String>,
    private val fallbacks: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        Column {
            // Name and URL are single-line fields, so their text is laid out on one line.
            TextField(
                value = name.value,
                onValueChange = { onNameChanged(name, it) },
                label = { Text("Name") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(8.dp))
            TextField(
                value = url.value,
                onValueChange = { onUrlChanged(url, it) },
                label = { Text("Subscription URL") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(8.dp))
            // This field is not single-line, so line breaks can be kept. The confirm step treats
            // them as separators, like spaces and commas.
            TextField(
                value = fallbacks.value,
                onValueChange = { onFallbacksChanged(fallbacks, it) },
                label = { Text("Fallback endpoints (optional)") },
                supportingText = { Text("server1.example:443 server2.example:443") },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

    private companion object {
        /**
         * Each helper replaces the whole value with the text the field reports. The field shows
         * new text only after this write, so without it the input would not change.
         */
        internal fun onNameChanged(
            name: MutableState<String>,
            s: String,
        ) {
            name.value = s
        }

        internal fun onUrlChanged(
            url: MutableState<String>,
            s: String,
        ) {
            url.value = s
        }

        internal fun onFallbacksChanged(
            fallbacks: MutableState<String>,
            s: String,
        ) {
            fallbacks.value = s
        }
    }
}

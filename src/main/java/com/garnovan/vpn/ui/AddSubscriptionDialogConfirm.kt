/*
 * Renders the dialog's Add button. Each click reads the three state holders it shares with the
 * field stack at that moment and passes the name, URL and fallback tokens to onAdd. It never
 * writes any state back.
 */
package com.garnovan.vpn.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Confirm-button click handler.
 *
 * Reads the three field values, splits the fallback line on whitespace
 * or commas, drops blank tokens, and forwards the assembled tuple to
 * the [onAdd] caller.
 */
internal class AddSubscriptionDialogConfirm(
    private val onAdd: (String, String, List<String>) -> Unit,
    private val name: MutableState<String>,
    private val url: MutableState<String>,
    private val fallbacks: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = {
                submitSubscription(onAdd, name, url, fallbacks)
            },
            content = { Text("Add") },
        )
    }

    companion object {
        internal fun submitSubscription(
            onAdd: (String, String, List<String>) -> Unit,
            name: MutableState<String>,
            url: MutableState<String>,
            fallbacks: MutableState<String>,
        ) {
            // Name and URL are passed exactly as typed, with no trimming or validation.
            val nameX = name.value
            val urlX = url.value
            val rawFallbacks = fallbacks.value
            // Example: " a:443, b:443" splits to ["", "a:443", "b:443"], and the filter drops the
            // leading empty token. An empty field gives an empty list rather than [""].
            val tokens =
                rawFallbacks
                    .split("[,\\s]+".toRegex())
                    .filter(String::isNotBlank)
            onAdd(nameX, urlX, tokens)
        }
    }
}

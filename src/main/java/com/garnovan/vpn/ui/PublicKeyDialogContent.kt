/*
 * Renders a text button that puts the given key on the clipboard as an AnnotatedString and then
 * calls the dismiss callback. The copy always happens before dismissal.
 */
package com.garnovan.vpn.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.garnovan.vpn.R

// Confirm button of the public key dialog: copies the key, then closes the dialog.
internal class PublicKeyDialogContent(
    private val clipboard: ClipboardManager,
    private val key: String,
    private val onDismiss: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val clipboard = clipboard
        val key = key
        val onDismiss = onDismiss
        // Keyed on all three values, so the click lambda is rebuilt only when the clipboard, key
        // or callback changes, not on every recomposition.
        val handleConfirm = remember(clipboard, key, onDismiss) {
            {
                clipboard.setText(AnnotatedString(key))
                onDismiss()
                // The explicit Unit makes the lambda's type () -> Unit, as onClick expects.
                Unit
            }
        }
        TextButton(onClick = handleConfirm) {
            Text(stringResource(R.string.copy))
        }
    }
}

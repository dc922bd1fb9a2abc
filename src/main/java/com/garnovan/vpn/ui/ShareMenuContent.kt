/*
 * Shows a column of share rows for a list of profiles: export, copy as URIs, copy as JSON and show
 * as QR. Each row's action is a lambda remembered with keys on the values it captures. Export
 * dismisses and then exports, and the two copy actions copy and then dismiss. QR never dismisses.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import com.garnovan.vpn.R
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.ProfileShare

internal class ShareMenuContent(
    private val onDismiss: () -> Unit,
    private val onExport: () -> Unit,
    private val clipboard: ClipboardManager,
    private val profiles: List<Profile>,
    private val onQr: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val onDismiss = onDismiss
        val onExport = onExport
        val clipboard = clipboard
        val profiles = profiles
        val onQr = onQr
        Column {
            // The menu is dismissed before onExport runs.
            val handleConfirm = remember(onDismiss, onExport) {
                {
                    onDismiss()
                    onExport()
                }
            }
            ShareRow(stringResource(R.string.export_config), handleConfirm)
            // Each profile becomes one URI line joined by "\n". For example, two profiles give
            // "uri1\nuri2", and an empty list copies an empty string.
            val handleConfirm1 = remember(clipboard, profiles, onDismiss) {
                {
                    clipboard.setText(androidx.compose.ui.text.AnnotatedString(profiles.joinToString("\n") { ProfileShare.uriOf(it) }))
                    onDismiss()
                }
            }
            ShareRow(stringResource(R.string.copy_uri), handleConfirm1)
            val handleConfirm2 = remember(clipboard, profiles, onDismiss) {
                {
                    clipboard.setText(androidx.compose.ui.text.AnnotatedString(ProfileShare.copyJson(profiles)))
                    onDismiss()
                }
            }
            ShareRow(stringResource(R.string.copy_json), handleConfirm2)
            // A single profile yields its URI, and any other count, including zero, yields the
            // JSON of the whole list. For example, three profiles produce JSON, not three URIs.
            val handleConfirm3 = remember(onQr, profiles) {
                {
                    val content = if (profiles.size == 1) {
                        ProfileShare.uriOf(profiles.first())
                    } else {
                        ProfileShare.copyJson(profiles)
                    }
                    onQr(content)
                }
            }
            ShareRow(stringResource(R.string.show_qr), handleConfirm3)
        }
    }
}

/*
 * Displays the key string unchanged as a single Text at a fixed 12 sp font size, with otherwise
 * default styling.
 */
package com.garnovan.vpn.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal class PublicKeyDialogText(
    private val key: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            key,
            fontSize = 12.sp,
        )
    }
}

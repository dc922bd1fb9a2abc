/*
 * Shows snackbars posted to the given SnackbarHostState inside the scaffold's snackbar slot.
 */
package com.garnovan.vpn.ui

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
internal fun SnackbarContent(snack: SnackbarHostState) {
    SnackbarHost(snack)
}

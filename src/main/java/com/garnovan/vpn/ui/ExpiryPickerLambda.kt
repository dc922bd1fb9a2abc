/*
 * Cancel button for a time picker that hides it by setting the shared showTime flag to false.
 */
package com.garnovan.vpn.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

class ExpiryPickerLambda(
    private val showTime: MutableState<Boolean>,
) {
    /**
     * remember without keys builds the click lambda once and reuses it across recompositions, and
     * that lambda captures only the showTime holder.
     */
    @Composable
    fun Content() {
        // Button that closes the time picker
        TextButton(
            onClick = remember { { dismissTimePicker(showTime) } },
        ) {
            Text(stringResource(android.R.string.cancel))
        }
    }

    private companion object {
        /**
         * Clearing the flag is the only action taken, so whoever owns showTime must stop showing
         * the picker once it turns false.
         */
        private fun dismissTimePicker(showTime: MutableState<Boolean>) {
            showTime.value = false
        }
    }
}

/*
 * Draws a bar that appears only on the profiles screen: a centered text button that opens a fixed
 * web page in whatever app handles ACTION_VIEW. On any other screen it draws nothing.
 */
package com.garnovan.vpn.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun BottomBarContent(screen: MutableState<String>, context: Context) {
    if (screen.value == "profiles") {
        // navigationBarsPadding keeps the button above the system navigation bar when content
        // draws edge to edge.
        Column(Modifier.navigationBarsPadding()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp), horizontalArrangement = Arrangement.Center) {
                TextButton(onClick = remember(context) {
                    {
                        // A missing browser must not crash the app
                        runCatching {
                            // runCatching discards any exception from startActivity, so a failed
                            // launch leaves the tap silent with no message to the user.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://provider.example/vpn.html")))
                        }
                    }
                }) {
                    Text("Get profiles")
                }
            }
        }
    }
}

/*
 * Shows the main body. It picks ProfilesScreen when screen is "profiles" and LogScreen for every
 * other value, and places it inside the scaffold's inner padding.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.garnovan.vpn.MainViewModel

@Composable
internal fun ScreenBodyContent(vm: MainViewModel, screen: MutableState<String>, pad: PaddingValues) {
    // Applying pad keeps the body clear of the top and bottom bars.
    Box(Modifier.padding(pad).fillMaxSize()) {
        if (screen.value == "profiles") ProfilesScreen(vm) else LogScreen(vm)
    }
}

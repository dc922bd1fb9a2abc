/*
 * Renders one profile row in a lazy list and supplies ProfileRow with flags derived from shared
 * state holders plus its callbacks. Each callback goes through a companion function that either
 * forwards the profile id to MainViewModel or writes shared MutableState: menuId holds the single
 * row whose menu is open, and editing and sharing pass a profile onward. Every menu action clears
 * menuId first, so the menu closes before the follow-up takes effect.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.data.ConnState
import com.garnovan.vpn.data.Profile

internal class ProfileRowItem(
    private val profile: Profile,
    private val model: MainViewModel,
    private val busy: State<Boolean>,
    private val pings: State<Map<String, Int>>,
    private val menuId: MutableState<String?>,
    private val state: State<ConnState>,
    private val activeSubId: State<String?>,
    private val activeId: State<String?>,
    private val editing: MutableState<Profile?>,
    private val sharing: MutableState<List<Profile>?>,
) {

    @Composable
    operator fun invoke(it: LazyItemScope) {
        // The spacer belongs to each item, so the gap also appears above the first row.
        Spacer(Modifier.height(6.dp))
        ProfileRow(
            p = profile,
            active = state.value == ConnState.Connected && activeSubId.value == null && activeId.value == profile.id,
            enabled = !busy.value,
            ping = pings.value[profile.id],
            menuOpen = menuId.value == profile.id,
            busy = state.value == ConnState.Connecting &&
                activeSubId.value == null && activeId.value == profile.id,
            onToggle = remember(model, profile) { { toggleRow(model, profile) } },
            onMenu = remember(profile) { { openMenu(profile, menuId) } },
            onMenuDismiss = remember { { dismissMenu(menuId) } },
            onRefresh = remember { { collapseMenu(menuId) } },
            onEdit = remember(profile) { { openEditor(profile, menuId, editing) } },
            onDelete = remember(model, profile) { { deleteProfile(model, menuId, profile) } },
            onShare = remember(profile) { { shareProfile(profile, menuId, sharing) } },
        )
    }

    companion object {
        fun toggleRow(model: MainViewModel, profile: Profile) {
            model.rowToggle(profile.id)
        }

        fun openMenu(profile: Profile, menuId: MutableState<String?>) {
            menuId.value = profile.id
        }

        fun dismissMenu(menuId: MutableState<String?>) {
            menuId.value = null
        }

        fun openEditor(profile: Profile, menuId: MutableState<String?>, editing: MutableState<Profile?>) {
            menuId.value = null
            editing.value = profile
        }

        fun shareProfile(profile: Profile, menuId: MutableState<String?>, sharing: MutableState<List<Profile>?>) {
            menuId.value = null
            // A one-element list uses the same sharing holder that a whole subscription fills with
            // many profiles.
            sharing.value = listOf(profile)
        }

        fun collapseMenu(menuId: MutableState<String?>) {
            menuId.value = null
        }

        fun deleteProfile(model: MainViewModel, menuId: MutableState<String?>, profile: Profile) {
            menuId.value = null
            model.delete(profile.id)
        }
    }
}

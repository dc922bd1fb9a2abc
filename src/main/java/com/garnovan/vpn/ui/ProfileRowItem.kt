/*
 * Renders one profile row in a lazy list and supplies ProfileRow with flags derived from shared
 * state holders plus its callbacks. Each callback goes through a companion function that either
 * forwards the profile id to MainViewModel or writes shared MutableState: menuId holds the single
 * row whose menu is open, and editing and sharing pass a profile onward. Every menu action clears
 * menuId first, so the menu closes before the follow-up takes effect.
 */
/*
 * Draws one profile-list row for a given index. It looks up the Profile at that index and works
 * out its connected, connecting, enabled, ping and menu-open flags from shared state holders. It
 * then passes them to ProfileRow with seven click callbacks. Each callback is cached in the
 * composer's slots inside its own replace group and rebuilt only when the view model or profile it
 * captures changes. The callbacks write menuId, editing and sharing, or call the view model.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.data.ConnState
import com.garnovan.vpn.data.Profile

// Class boundary for profile lazy list row content.
class ProfileRowItem(
    private val items: List<Profile>,
    private val connectedNow: Boolean,
    private val vm: MainViewModel,
    private val activeId: State<String?>,
    private val activeSubId: State<String?>,
    private val busy: State<Boolean>,
    private val pings: State<Map<String, Int>>,
    private val menuId: MutableState<String?>,
    private val state: State<ConnState>,
    private val editing: MutableState<Profile?>,
    private val sharing: MutableState<List<Profile>?>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    // The per-profile form: one row for one profile, its flags read from the states themselves.
    constructor(
        profile: Profile,
        model: MainViewModel,
        busy: State<Boolean>,
        pings: State<Map<String, Int>>,
        menuId: MutableState<String?>,
        state: State<ConnState>,
        activeSubId: State<String?>,
        activeId: State<String?>,
        editing: MutableState<Profile?>,
        sharing: MutableState<List<Profile>?>,
    ) : this(listOf(profile), false, model, activeId, activeSubId, busy, pings, menuId, state, editing, sharing)
    private val profile get() = items[0]
    private val model get() = vm

    /**
     * Implements the lazy-list item content signature; the cast suppression covers turning
     * remembered Any? slot values back into () -> Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller left the scope bits under mask 6 clear, the composer decides them: 4 means
        // changed, 2 means same.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            // The index bits under mask 48 work the same way, with 32 for changed and 16 for same.
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skip recomposition when scope and index are unchanged.
        if ((dirty and 147) == 146 && composer.skipping) {
            // With changed = 128 and both unchanged, dirty is 128|2|16 = 146, so the row skips;
            // with changed = 0 it is 18 and the row recomposes.
            composer.skipToGroupEnd()
            return
        }
        val profile = items[index]
        composer.startReplaceGroup(1520633953)
        // True only for a direct profile connection: with activeId equal to profile.id but
        // activeSubId set, this stays false, and connectedNow must also hold.
        val connected = activeId.value == profile.id && activeSubId.value == null && connectedNow
        val enabled = !busy.value
        val ping = pings.value[profile.id]
        val menuOpen = menuId.value == profile.id
        val connecting = state.value == ConnState.Connecting &&
            activeSubId.value == null &&
            activeId.value == profile.id

        composer.startReplaceGroup(2127274314)
        // Non-short-circuit or runs every check, so each one records its current value; the lambda
        // is rebuilt if vm or profile changed.
        val clickInvalid = composer.changedInstance(vm) or composer.changed(profile)
        var onClick = composer.rememberedValue()
        if (clickInvalid || onClick === Composer.Empty) {
            onClick = { vm.rowToggle(profile.id) }
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(2127276133)
        val menuInvalid = composer.changed(profile)
        var onMenu = composer.rememberedValue()
        if (menuInvalid || onMenu === Composer.Empty) {
            onMenu = { menuId.value = profile.id }
            composer.updateRememberedValue(onMenu)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(2127277829)
        // It captures no row data, so it is created on the first composition and reused after
        // that.
        var onDismissMenu = composer.rememberedValue()
        if (onDismissMenu === Composer.Empty) {
            onDismissMenu = { menuId.value = null }
            composer.updateRememberedValue(onDismissMenu)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(2127279461)
        var onCloseMenu = composer.rememberedValue()
        if (onCloseMenu === Composer.Empty) {
            onCloseMenu = { menuId.value = null }
            composer.updateRememberedValue(onCloseMenu)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(2127281010)
        val editInvalid = composer.changed(profile)
        var onEdit = composer.rememberedValue()
        if (editInvalid || onEdit === Composer.Empty) {
            // Clears menuId before setting editing, so the menu closes as the editor opens.
            onEdit = {
                menuId.value = null
                editing.value = profile
            }
            composer.updateRememberedValue(onEdit)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(2127283030)
        val deleteInvalid = composer.changedInstance(vm) or composer.changed(profile)
        var onDelete = composer.rememberedValue()
        if (deleteInvalid || onDelete === Composer.Empty) {
            onDelete = {
                menuId.value = null
                vm.delete(profile.id)
            }
            composer.updateRememberedValue(onDelete)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(2127285146)
        val shareInvalid = composer.changed(profile)
        var onShare = composer.rememberedValue()
        if (shareInvalid || onShare === Composer.Empty) {
            onShare = {
                menuId.value = null
                sharing.value = listOf(profile)
            }
            composer.updateRememberedValue(onShare)
        }
        composer.endReplaceGroup()

        ProfileRow(
            profile,
            connected,
            enabled,
            ping,
            menuOpen,
            connecting,
            onClick as () -> Unit,
            onMenu as () -> Unit,
            onDismissMenu as () -> Unit,
            onCloseMenu as () -> Unit,
            onEdit as () -> Unit,
            onDelete as () -> Unit,
            onShare as () -> Unit,
            composer,
            905969664,
            0
        )
        // Closes the group opened after the profile lookup; starts and ends must stay paired with
        // stable keys so remembered slots line up.
        composer.endReplaceGroup()
    }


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

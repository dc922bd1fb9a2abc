/*
 * Draws one server row like the plain server rows, but a row is marked active only when the
 * isActive flag passed in is true. It reads the Profile at the index and works out ping, enabled
 * and menu-open from shared state. It passes them with five callbacks, cached in composer slots,
 * to ServerLine. Clicks connect through the view model with this subscription. Editing is blocked
 * for locked profiles or hidden subscriptions.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.Subscription

// Server row content; a server only counts as active while its subscription is active.
class ActiveServerItemContent(
    private val items: List<Profile>,
    private val isActive: Boolean,
    private val vm: MainViewModel,
    private val sub: Subscription,
    private val pings: State<Map<String, Int>>,
    private val activeId: State<String?>,
    private val busy: State<Boolean>,
    private val serverMenuId: MutableState<String?>,
    private val sharing: MutableState<List<Profile>?>,
    private val lockedInfo: MutableState<Boolean>,
    private val editing: MutableState<Profile?>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller gave no scope bits (mask 6) or index bits (mask 48), the composer fills
        // them: 4 or 32 mean changed, 2 or 16 mean same.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skip recomposition when scope and index are unchanged.
        if ((dirty and 147) == 146 && composer.skipping) {
            // For example, changed = 128 with nothing changed makes dirty 146, so the row skips;
            // bit 1 set in changed blocks the skip.
            composer.skipToGroupEnd()
            return
        }
        val profile = items[index]
        composer.startReplaceGroup(2092534676)
        val ping = pings.value[profile.id]
        // Both parts must hold: with isActive false, no row is marked active even when activeId
        // equals profile.id.
        val active = isActive && activeId.value == profile.id
        val enabled = !busy.value
        val menuOpen = serverMenuId.value == profile.id

        composer.startReplaceGroup(621696884)
        // Every check runs through non-short-circuit or, so vm, sub and profile each record their
        // value before the lambda may be rebuilt.
        val clickInvalid = composer.changedInstance(vm) or composer.changedInstance(sub) or composer.changed(profile)
        var onClick = composer.rememberedValue()
        if (clickInvalid || onClick === Composer.Empty) {
            onClick = { vm.connectInSub(sub.id, profile.id) }
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(621699050)
        val menuInvalid = composer.changed(profile)
        var onMenu = composer.rememberedValue()
        if (menuInvalid || onMenu === Composer.Empty) {
            onMenu = { serverMenuId.value = profile.id }
            composer.updateRememberedValue(onMenu)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(621700298)
        var onDismissMenu = composer.rememberedValue()
        // It captures no row data, so it is created once and reused.
        if (onDismissMenu === Composer.Empty) {
            onDismissMenu = { serverMenuId.value = null }
            composer.updateRememberedValue(onDismissMenu)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(621702079)
        val shareInvalid = composer.changed(profile)
        var onShare = composer.rememberedValue()
        if (shareInvalid || onShare === Composer.Empty) {
            // Closes the server menu, then sets sharing to this profile.
            onShare = {
                serverMenuId.value = null
                sharing.value = listOf(profile)
            }
            composer.updateRememberedValue(onShare)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(621704597)
        val editInvalid = composer.changed(profile) or composer.changedInstance(sub)
        var onEdit = composer.rememberedValue()
        if (editInvalid || onEdit === Composer.Empty) {
            // Checked at click time: if profile.locked or sub.hidden is true, lockedInfo is raised
            // and the editor is not opened.
            onEdit = {
                if (profile.locked || sub.hidden) {
                    lockedInfo.value = true
                } else {
                    editing.value = profile
                }
            }
            composer.updateRememberedValue(onEdit)
        }
        composer.endReplaceGroup()

        // The final flag before the composer repeats the locked-or-hidden test used by onEdit.
        ServerLine(
            profile,
            ping,
            active,
            enabled,
            menuOpen,
            onClick as () -> Unit,
            onMenu as () -> Unit,
            onDismissMenu as () -> Unit,
            onShare as () -> Unit,
            onEdit as () -> Unit,
            profile.locked || sub.hidden,
            composer,
            12582912,
            0,
            0
        )
        // Closes the group opened after the profile lookup; it must stay paired with that start.
        composer.endReplaceGroup()
    }
}

/*
 * Draws one server row of a subscription list. It reads the Profile at the index, works out ping,
 * active, enabled and menu-open flags from shared state, and passes them with five cached
 * callbacks to ServerLine. A click connects through the view model with this subscription. Menu
 * actions write serverMenuId and sharing. Editing is blocked when the profile is locked or the
 * subscription is hidden.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.Subscription

// Class boundary for server lazy list row content.
class ServerItemContent(
    private val items: List<Profile>,
    private val vm: MainViewModel,
    private val sub: Subscription,
    private val pings: State<Map<String, Int>>,
    private val activeId: State<String?>,
    private val busy: State<Boolean>,
    private val serverMenuId: MutableState<String?>,
    private val sharing: MutableState<Profile?>,
    private val lockedInfo: MutableState<Boolean>,
    private val editing: MutableState<Profile?>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller's bits for scope (mask 6) or index (mask 48) are clear, the composer
        // decides them: 4 or 32 mean changed, 2 or 16 mean same.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skip recomposition when scope and index are unchanged.
        if ((dirty and 147) == 146 && composer.skipping) {
            // changed = 128 with both unchanged gives dirty 146, so the row skips.
            composer.skipToGroupEnd()
            return
        }
        val profile = items[index]
        composer.startReplaceGroup(2089403707)
        val ping = pings.value[profile.id]
        // Active compares ids only; it checks neither which subscription is active nor whether a
        // connection is up.
        val active = activeId.value == profile.id
        val enabled = !busy.value
        val menuOpen = serverMenuId.value == profile.id

        composer.startReplaceGroup(621594260)
        // sub is checked as well because the click connects through this subscription.
        val clickInvalid = composer.changedInstance(vm) or composer.changedInstance(sub) or composer.changed(profile)
        var onClick = composer.rememberedValue()
        if (clickInvalid || onClick === Composer.Empty) {
            onClick = { vm.connectInSub(sub.id, profile.id) }
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(621596426)
        val menuInvalid = composer.changed(profile)
        var onMenu = composer.rememberedValue()
        if (menuInvalid || onMenu === Composer.Empty) {
            onMenu = { serverMenuId.value = profile.id }
            composer.updateRememberedValue(onMenu)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(621597674)
        var onDismissMenu = composer.rememberedValue()
        // It captures no row data, so it is created once.
        if (onDismissMenu === Composer.Empty) {
            onDismissMenu = { serverMenuId.value = null }
            composer.updateRememberedValue(onDismissMenu)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(621599455)
        val shareInvalid = composer.changed(profile)
        var onShare = composer.rememberedValue()
        if (shareInvalid || onShare === Composer.Empty) {
            // Closes the server menu before handing the profile to the sharing holder.
            onShare = {
                serverMenuId.value = null
                sharing.value = profile
            }
            composer.updateRememberedValue(onShare)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(621601973)
        val editInvalid = composer.changed(profile) or composer.changedInstance(sub)
        var onEdit = composer.rememberedValue()
        if (editInvalid || onEdit === Composer.Empty) {
            // Checked at click time: a locked profile or a hidden subscription sets lockedInfo
            // instead of opening the editor; for example, locked = false with hidden = true still
            // shows the info.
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

        // The last flag before the composer is the same locked-or-hidden test that gates editing.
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
        // Must pair with the group opened after the profile lookup.
        composer.endReplaceGroup()
    }
}

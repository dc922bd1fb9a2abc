/*
 * Renders one subscription card from values the caller computed for this item, plus shared state
 * holders read during composition. Companion functions back the card's callbacks. Connect
 * toggling, update, ping and removal are forwarded to MainViewModel, while expansion, the open
 * menu, renaming and sharing are written into MutableState holders shared with the rest of the
 * screen. Every menu action clears subMenuId before acting, so only one card menu stays open and
 * it closes first.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.data.ConnState
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.Recovery
import com.garnovan.vpn.data.Subscription

internal class SubscriptionItem(
    private val subscription: Subscription,
    private val list: List<Profile>,
    private val isActive: Boolean,
    private val activeProfile: Profile?,
    private val isOpen: Boolean,
    private val recoveryText: String?,
    private val model: MainViewModel,
    private val profiles: State<List<Profile>>,
    private val pings: State<Map<String, Int>>,
    private val busy: State<Boolean>,
    private val subMenuId: MutableState<String?>,
    private val state: State<ConnState>,
    private val recovery: State<Recovery?>,
    private val activeSubId: State<String?>,
    private val autoStatus: State<String?>,
    private val expandedSubs: MutableState<Set<String>>,
    private val renaming: MutableState<Subscription?>,
    private val sharing: MutableState<List<Profile>?>,
) {

    @Composable
    operator fun invoke(it: LazyItemScope) {
        SubscriptionCard(
            subscription = subscription,
            profiles = list,
            pings = pings.value,
            connected = isActive,
            active = if (isActive) activeProfile else null,
            refreshing = busy.value,
            expanded = isOpen,
            menuOpen = subMenuId.value == subscription.id,
            busy = (busy.value || state.value == ConnState.Connecting ||
                recovery.value?.subId == subscription.id) && activeSubId.value == subscription.id,
            status = recoveryText?.takeIf {
                activeSubId.value == subscription.id && recovery.value?.subId == subscription.id
            } ?: autoStatus.value?.takeIf { activeSubId.value == subscription.id },
            onClick = remember(model, subscription) { { toggleSub(model, subscription) } },
            onToggleServers = remember(isOpen, subscription) {
                { toggleExpanded(isOpen, subscription, expandedSubs) }
            },
            onMenu = remember(subscription) { { openSubMenu(subscription, subMenuId) } },
            onMenuDismiss = remember { { closeSubMenu(subMenuId) } },
            onRefresh = remember(model, subscription) { { updateSubscription(model, subscription, subMenuId) } },
            onPing = remember(model) { { pingAll(model, subMenuId) } },
            onEdit = remember(subscription) {
                { startRename(subscription, subMenuId, renaming) }
            },
            onDelete = remember(model, subscription) { { removeSubscription(model, subscription, subMenuId) } },
            onShare = remember(profiles, subscription) {
                { selectSubProfiles(subMenuId, profiles, subscription, sharing) }
            },
        )
    }

    companion object {
        fun toggleSub(model: MainViewModel, subscription: Subscription) {
            model.subToggle(subscription.id)
        }

        // An open subscription collapses, a closed one expands.
        fun toggleExpanded(expanded: Boolean, subscription: Subscription, expandedSubs: MutableState<Set<String>>) {
            // Set minus and plus build a new set, so assigning it changes the state value. Adding
            // an id already present or removing an absent one leaves the contents unchanged.
            expandedSubs.value =
                if (expanded) {
                    expandedSubs.value - subscription.id
                } else {
                    expandedSubs.value + subscription.id
                }
        }

        fun openSubMenu(subscription: Subscription, subMenuId: MutableState<String?>) {
            subMenuId.value = subscription.id
        }

        fun closeSubMenu(subMenuId: MutableState<String?>) {
            subMenuId.value = null
        }

        fun updateSubscription(model: MainViewModel, subscription: Subscription, subMenuId: MutableState<String?>) {
            subMenuId.value = null
            model.updateSubscription(subscription.id)
        }

        fun pingAll(model: MainViewModel, subMenuId: MutableState<String?>) {
            subMenuId.value = null
            model.pingAll()
        }

        fun startRename(subscription: Subscription, subMenuId: MutableState<String?>, renaming: MutableState<Subscription?>) {
            subMenuId.value = null
            renaming.value = subscription
        }

        fun removeSubscription(model: MainViewModel, subscription: Subscription, subMenuId: MutableState<String?>) {
            subMenuId.value = null
            model.removeSubscription(subscription.id)
        }

        fun selectSubProfiles(
            subMenuId: MutableState<String?>,
            profiles: State<List<Profile>>,
            subscription: Subscription,
            selection: MutableState<List<Profile>?>,
        ) {
            subMenuId.value = null
            // A subscription with no matching profiles sets an empty list, not null.
            selection.value = profiles.value.filter { it.subId == subscription.id }
        }
    }
}

/*
 * Renders one subscription row of a lazy list by passing SubscriptionCard the values computed for
 * that row, the current values of shared Compose state, and remembered callbacks that write back
 * into that state or call the view model. Every subscription menu callback clears the shared menu
 * id before it acts. The small action classes are plain function objects for clicks on a single
 * server: connecting through the view model, opening or closing its menu, sharing one profile, or
 * opening the editor.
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
import com.garnovan.vpn.data.Recovery
import com.garnovan.vpn.data.Subscription

/**
 * Fixed values such as list, profile and isOpen are computed for this row, while the State handles
 * are read through .value on each recomposition, so busy, connection and recovery changes reach
 * the card.
 */
internal class SubscriptionItemContent(
  private val subscription: Subscription,
  private val list: List<Profile>,
  private val profile: Profile?,
  private val isOpen: Boolean,
  private val recoveryText: String?,
  private val vm: MainViewModel,
  private val profilesState: State<List<Profile>>,
  private val pingsState: State<Map<String, Int>>,
  private val busyState: State<Boolean>,
  private val subMenuIdState: MutableState<String?>,
  private val stateState: State<ConnState>,
  private val recoveryState: State<Recovery?>,
  private val activeSubIdState: State<String?>,
  private val autoStatusState: State<String?>,
  private val expandedSubsState: MutableState<Set<String>>,
  private val renamingState: MutableState<Subscription?>,
  private val sharingState: MutableState<List<Profile>?>,
) {
  @Composable
  fun LazyItemScope.Content() {
    // Puts 6 dp of space above every card, so rows never touch.
    Spacer(Modifier.height(6.dp))
    SubscriptionCard(
      subscription = subscription,
      profiles = list,
      pings = pingsState.value,
      connected = true,
      active = profile,
      refreshing = busyState.value,
      expanded = isOpen,
      menuOpen = subMenuIdState.value == subscription.id,
      // Only the active subscription shows progress, and only while busy, connecting or recovering it.
      busy = if (busyState.value || stateState.value == ConnState.Connecting || recoveryState.value?.subId == subscription.id) activeSubIdState.value == subscription.id else false,
      // For the active subscription the recovery text wins over the auto status.
      status = if (activeSubIdState.value == subscription.id) {
        (if (recoveryState.value?.subId == subscription.id) recoveryText else null)
          ?: autoStatusState.value
      } else {
        // A subscription that is not active never shows a status line.
        null
      },
      onClick = remember(vm, subscription) {
        { vm.subToggle(subscription.id) }
      },
      onToggleServers = remember(isOpen, subscription) {
        {
          // Adds or removes this id in the shared expanded set. Because isOpen is a remember key,
          // the lambda is rebuilt when the flag changes, so a closed row adds its id and an open
          // row removes it.
          expandedSubsState.value = if (isOpen) {
            expandedSubsState.value - subscription.id
          } else {
            expandedSubsState.value + subscription.id
          }
        }
      },
      onMenu = remember(subscription) {
        { subMenuIdState.value = subscription.id }
      },
      onMenuDismiss = remember {
        { subMenuIdState.value = null }
      },
      onRefresh = remember(vm, subscription) {
        {
          // Each menu action nulls the menu id first, so the menu closes whatever the action then
          // does.
          subMenuIdState.value = null
          vm.updateSubscription(subscription.id)
        }
      },
      onPing = remember(vm) {
        {
          subMenuIdState.value = null
          vm.pingAll()
        }
      },
      onEdit = remember(subscription) {
        {
          subMenuIdState.value = null
          renamingState.value = subscription
        }
      },
      onDelete = remember(vm, subscription) {
        {
          subMenuIdState.value = null
          vm.removeSubscription(subscription.id)
        }
      },
      onShare = remember(profilesState, subscription) {
        {
          subMenuIdState.value = null
          // Filters the live profile state at click time, so every profile whose subId matches is
          // shared, not just the entries in list.
          sharingState.value = profilesState.value.filter { it.subId == subscription.id }
        }
      },
    )
  }
}

internal class ConnectInSubAction(
  private val vm: MainViewModel,
  private val sub: Subscription,
  private val p: Profile,
) : () -> Unit {
  override fun invoke() {
    // Connects to profile p inside subscription sub, passing both ids to the view model.
    vm.connectInSub(sub.id, p.id)
  }
}

internal class ServerMenuIdAction(
  private val p: Profile,
  private val serverMenuId: MutableState<String?>,
) : () -> Unit {
  override fun invoke() {
    // Opens the server menu for this profile by storing its id.
    serverMenuId.value = p.id
  }
}

internal class CloseServerMenuAction(
  private val serverMenuId: MutableState<String?>,
) : () -> Unit {
  override fun invoke() {
    serverMenuId.value = null
  }
}

internal class ShareProfileAction(
  private val p: Profile,
  private val serverMenuId: MutableState<String?>,
  private val sharing: MutableState<List<Profile>?>,
) : () -> Unit {
  override fun invoke() {
    serverMenuId.value = null
    // Closes the server menu, then shares a list holding only this profile, unlike the
    // subscription action, which shares all of its profiles.
    sharing.value = listOf(p)
  }
}

internal class EditProfileAction(
  private val p: Profile,
  private val sub: Subscription,
  private val lockedInfo: MutableState<Boolean>,
  private val editing: MutableState<Profile?>,
) : () -> Unit {
  override fun invoke() {
    // Either flag blocks editing. An unlocked profile in a hidden subscription still opens the
    // locked notice, not the editor.
    if (p.locked || sub.hidden) {
      lockedInfo.value = true
    } else {
      editing.value = p
    }
  }
}

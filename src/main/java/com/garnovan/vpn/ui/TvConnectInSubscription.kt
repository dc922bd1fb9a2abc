/*
 * Connects to a profile inside a subscription by passing both ids to the view model.
 */
package com.garnovan.vpn.ui

import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.Subscription

internal fun tvConnectInSubscription(
    vm: MainViewModel,
    sub: Subscription,
    p: Profile,
) { vm.connectInSub(sub.id, p.id) }

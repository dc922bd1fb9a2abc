/*
 * Packages connecting one profile within a subscription as a no-argument function, passing both
 * ids to connectInSub on each call.
 */
package com.garnovan.vpn.ui

import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.Subscription

internal class SubscriptionProfileConnect(
    private val model: MainViewModel,
    private val subscription: Subscription,
    private val profile: Profile,
) : () -> Unit {

    override fun invoke() {
        connect()
    }

    private fun connect() {
        model.connectInSub(subscription.id, profile.id)
    }
}

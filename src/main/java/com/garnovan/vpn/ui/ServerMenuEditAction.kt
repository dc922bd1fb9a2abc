/*
 * Picks one of two calls. An unlocked profile in a non-hidden subscription goes to
 * ProfilesScreen$lambda$113 with editing; either flag set instead sends true to lockedInfo through
 * ProfilesScreen$lambda$108.
 */
package com.garnovan.vpn.ui

import K.e0_2
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.Subscription

class ServerMenuEditAction(
    private val profile: Profile,
    private val subscription: Subscription,
    private val lockedInfo: e0_2,
    private val editing: e0_2,
) : () -> Unit {
    override fun invoke() {
        if (!profile.locked && !subscription.hidden) {
            GarnovanAppKt.`ProfilesScreen$lambda$113`(editing, profile)
        } else {
            GarnovanAppKt.`ProfilesScreen$lambda$108`(lockedInfo, true)
        }
    }
}

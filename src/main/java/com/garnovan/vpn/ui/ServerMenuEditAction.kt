/*
 * Picks one of two calls. An unlocked profile in a non-hidden subscription goes to
 * setEditing with editing; either flag set instead sends true to lockedInfo through
 * setLockedInfo.
 */
package com.garnovan.vpn.ui

import K.e0_2
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.Subscription

class ServerMenuEditAction(
    private val profile: Profile,
    private val subscription: Subscription,
    private val lockedInfo: e0_2<Boolean>,
    private val editing: e0_2<Profile?>,
) : () -> Unit {
    override fun invoke() {
        if (!profile.locked && !subscription.hidden) {
            setEditing(editing, profile)
        } else {
            setLockedInfo(lockedInfo, true)
        }
    }
}

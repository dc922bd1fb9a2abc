/*
 * Sealed result of a subscription refresh, so a `when` over it can cover every case; Offline and
 * Expired carry no data.
 */
package com.garnovan.vpn.failover

/** What a subscription refresh found out. */
sealed class RefreshOutcome {
    object Offline : RefreshOutcome()

    data class Denied(val reason: String) : RefreshOutcome()

    object Expired : RefreshOutcome()

    data class Failed(val reason: String) : RefreshOutcome()

    data class Updated(val changed: Boolean, val servers: Int) : RefreshOutcome()
}

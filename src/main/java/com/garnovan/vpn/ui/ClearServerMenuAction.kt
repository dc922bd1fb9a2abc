/*
 * A callback that passes serverMenuId and null to ProfilesScreen$lambda$57.
 */
package com.garnovan.vpn.ui

import K.e0_2

class ClearServerMenuAction(
    private val serverMenuId: e0_2,
) : () -> Unit {
    override fun invoke() {
        GarnovanAppKt.`ProfilesScreen$lambda$57`(serverMenuId, null)
    }
}

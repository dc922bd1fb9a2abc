/*
 * A callback that passes menuId and null to ProfilesScreen$lambda$48.
 */
package com.garnovan.vpn.ui

import K.e0_2

class ClearMenuAction(
    private val menuId: e0_2<String?>,
) : () -> Unit {
    override fun invoke() {
        `ProfilesScreen$lambda$48`(menuId, null)
    }
}

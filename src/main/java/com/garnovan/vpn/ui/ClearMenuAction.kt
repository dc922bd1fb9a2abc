/*
 * A callback that passes menuId and null to setMenuId.
 */
package com.garnovan.vpn.ui

import K.e0_2

class ClearMenuAction(
    private val menuId: e0_2<String?>,
) : () -> Unit {
    override fun invoke() {
        setMenuId(menuId, null)
    }
}

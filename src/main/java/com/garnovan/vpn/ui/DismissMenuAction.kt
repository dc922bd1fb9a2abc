/*
 * Same effect as ClearMenuAction: calls setMenuId with menuId and null.
 */
package com.garnovan.vpn.ui

import K.e0_2

class DismissMenuAction(
    private val menuId: e0_2<String?>,
) : () -> Unit {
    override fun invoke() {
        setMenuId(menuId, null)
    }
}

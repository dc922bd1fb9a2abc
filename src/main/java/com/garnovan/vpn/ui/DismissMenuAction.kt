/*
 * Same effect as ClearMenuAction: calls ProfilesScreen$lambda$48 with menuId and null.
 */
package com.garnovan.vpn.ui

import K.e0_2

class DismissMenuAction(
    private val menuId: e0_2<String?>,
) : () -> Unit {
    override fun invoke() {
        `ProfilesScreen$lambda$48`(menuId, null)
    }
}

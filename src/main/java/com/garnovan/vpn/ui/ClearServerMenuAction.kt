/*
 * A callback that passes serverMenuId and null to setServerMenuId.
 */
package com.garnovan.vpn.ui

import K.e0_2

class ClearServerMenuAction(
    private val serverMenuId: e0_2<String?>,
) : () -> Unit {
    override fun invoke() {
        setServerMenuId(serverMenuId, null)
    }
}

/*
 * Renders one profile listed under a subscription as an indented TvRow; clicks go to a
 * TvServerListSubAction that also receives the subscription.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.Subscription

/** Tek profil satiri; abonelik varken.*/
class TvServerSubItemsRow(
    private val items: List<Profile>,
    private val pings: Map<String, Int?>,
    private val activeId: String?,
    private val vm: MainViewModel,
    private val sub: Subscription,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val p = items[index]
        // A missing ping shows nothing, a negative one a dash, and 120 shows as 120 ms.
        val ping = pings[p.id]
        // The click handler is remembered per vm, sub and profile, so recomposition reuses it
        // until one of them changes.
        TvRow(
            title    = p.label,
            sub      = if (ping == null) "" else if (ping < 0) "—" else "$ping ms",
            isActive = p.id == activeId,
            onClick   = remember(vm, sub, p) { TvServerListSubAction(vm, sub, p) },
            padding      = 20.dp, // sub-list under a subscription is indented
        )
    }
}

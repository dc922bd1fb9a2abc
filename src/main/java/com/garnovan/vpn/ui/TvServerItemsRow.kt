/*
 * Renders one profile of the main server list as a TvRow, marked active when its id equals
 * activeId; clicks go to a TvServerListAction.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.data.Profile

/** Tek profil satiri; ana liste. */
class TvServerItemsRow(
    private val items: List<Profile>,
    private val pings: Map<String, Int?>,
    private val activeId: String?,
    private val vm: MainViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val p = items[index]
        // A missing ping shows nothing, a negative one a dash, and 85 shows as 85 ms.
        val ping = pings[p.id]
        TvRow(
            title    = p.label,
            sub      = if (ping == null) "" else if (ping < 0) "—" else "$ping ms",
            isActive = p.id == activeId,
            onClick = remember(vm, p) { TvServerListAction(vm, p) },
        )
    }
}

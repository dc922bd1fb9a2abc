/*
 * Copies each non-null id into the selected profile id, but only while a subscription is active
 * and the id differs.
 */
package com.garnovan.vpn

import kotlinx.coroutines.flow.FlowCollector

/** При активной подписке переносит пришедший id в выбранный профиль. */
internal class ActiveIdCollector(
    private val vm: MainViewModel,
) : FlowCollector<String?> {

    override suspend fun emit(id: String?) {
        if (id != null) {
            if (vm.activeSubId.value != null && vm.activeId.value != id) {
                vm.activeId.value = id
            }
        }
    }
}

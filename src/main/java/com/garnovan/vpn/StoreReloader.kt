/*
 * Reloads the profile and subscription stores on every tick and publishes both to UI state; the
 * tick value is ignored.
 */
package com.garnovan.vpn

import kotlinx.coroutines.flow.FlowCollector

/** На каждый тик перечитывает хранилища профилей и подписок
 *  и публикует их в UI. */
internal class StoreReloader(
    private val vm: MainViewModel,
) : FlowCollector<Long> {

    override suspend fun emit(t: Long) {
        vm.profiles.value = vm.store.load()
        vm.subscriptions.value = vm.subStore.load()
    }
}

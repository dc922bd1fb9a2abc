/*
 * Drives pending and automatic connections from connection state changes. Each emission is
 * compared with the previous state held in prev, which is updated only at the end, so a
 * Disconnected right after Connecting counts as a failed attempt. Failed attempts try the next
 * queued candidate, fall back to holding the active subscription, or clear the auto state.
 */
package com.garnovan.vpn

import com.garnovan.vpn.data.ConnState
import com.garnovan.vpn.data.Str
import com.garnovan.vpn.data.Tunnel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ConnStateCollector(
    private val vm: MainViewModel,
    private val prev: Ref.ObjectRef<ConnState?>,
    private val scope: CoroutineScope,
) : FlowCollector<ConnState> {

    override suspend fun emit(s: ConnState) {
        // On disconnect, a pending connect always wins over the auto branches, and those branches
        // act only when prev was Connecting.
        if (s == ConnState.Disconnected) {
            val id = vm.pendingConnectId
            if (id != null) {
                // Отложенное подключение: профиль ждал отключения предыдущего.
                vm.pendingConnectId = null
                // Each flag is read and reset to false in one step, so the next pending connect
                // starts clean.
                val verified = vm.pendingVerified.also { vm.pendingVerified = false }
                val onDev = vm.pendingAuto.also { vm.pendingAuto = false }
                vm.profiles.value
                    .find { p -> p.id == id }
                    ?.let { vm.reallyConnect(it, verified, onDev) }
            } else if (prev.element == ConnState.Connecting
                && vm.autoQueue.isNotEmpty() && vm.activeSubId.value != null
            ) {
                // Нет ответа — пробуем следующего кандидата из очереди.
                val next = vm.autoQueue.removeFirst()
                val ping = vm.autoPings[next.id]
                Tunnel.error.value = null
                vm.autoStatus.value =
                    Str.t(R.string.st_retry_next, next.label) + (ping?.let { " · " + Str.t(R.string.ms, it) }
                        ?: "")
                vm.conn.log("Auto: no response, next — ${next.label}")
                vm.activeId.value = next.id
                // The delay runs in scope, so emit returns at once and later states are still
                // collected in the meantime.
                scope.launch {
                    delay(800)
                    vm.reallyConnect(next, true, true)
                }
            } else if (prev.element == ConnState.Connecting
                && vm.autoSession && !vm.holdStarted
                && vm.activeSubId.value != null
            ) {
                // Очередь пуста — переходим к удержанию активной подписки.
                Tunnel.error.value = null
                // The holdStarted check keeps this branch from starting a second hold in the same
                // auto session.
                vm.startHold(vm.activeSubId.value!!)
            } else if (prev.element == ConnState.Connecting) {
                // Подключение не удалось — сбрасываем авто-состояние.
                vm.autoQueue.clear()
                vm.autoStatus.value = null
                vm.activeId.value = null
                vm.activeSubId.value = null
            }
        }
        if (s == ConnState.Connected) {
            // Подключились — очередь кандидатов больше не нужна.
            vm.autoQueue.clear()
            vm.autoStatus.value = null
        }
        prev.element = s
    }
}

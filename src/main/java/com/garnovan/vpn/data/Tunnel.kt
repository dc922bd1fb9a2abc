/*
 * Holds the process-wide tunnel state as observable flows that other code reads and writes.
 * Callers drive a lifecycle through markConnecting, markConnected and markDisconnected.
 * markConnected starts a background loop that turns the app's own per-UID traffic counters into
 * totals, per-second rates and a rolling speed history once a second. markDisconnected stops that
 * loop and clears the per-episode ids and recovery status. Log lines are added through log() and
 * removed only by clearLog.
 */
package com.garnovan.vpn.data

import android.net.TrafficStats
import android.os.Process
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Single source of truth for tunnel state.
 */
object Tunnel {

    val state = MutableStateFlow<ConnState>(ConnState.Disconnected)

    val stats = MutableStateFlow(Stats())

    /**
     * Combined rx+tx bytes per second, one entry per sampler tick, keeping only the last 60.
     */
    val speedHistory = MutableStateFlow<List<Float>>(emptyList())

    val log = MutableStateFlow<List<String>>(emptyList())

    /** Last tunnel error. null = no error. */
    val error = MutableStateFlow<String?>(null)

    /**
     * ID of the profile used by the running tunnel. Cleared by markDisconnected.
     */
    val activeProfileId = MutableStateFlow<String?>(null)

    /** Auto-managed group id of the running tunnel, if any. Cleared by markDisconnected. */
    val autoSubId = MutableStateFlow<String?>(null)

    /**
     * Status of the automatic failover recovery for this tunnel episode.
     * Cleared on every connect and on disconnect.
     */
    val recovery = MutableStateFlow<Recovery?>(null)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var statsJob: Job? = null

    /**
     * Keeps only the newest 200 lines so the list stays bounded, and update makes the
     * read-modify-write atomic against concurrent callers.
     */
    fun log(s: String) { log.update { (it + s).takeLast(200) } }
    fun clearLog() { log.value = emptyList() }

    /**
     * Clears the previous episode's recovery status, counters and speed history so a new
     * connection starts from zero.
     */
    fun markConnecting() {
        state.value = ConnState.Connecting
        recovery.value = null
        stats.value = Stats()
        speedHistory.value = emptyList()
    }

    fun markConnected() {
        state.value = ConnState.Connected
        // Cancels any sampler still running, so calling markConnected twice leaves only one loop
        // writing stats.
        statsJob?.cancel()
        statsJob = scope.launch {
            val uid = Process.myUid()
            // Baselines taken at connect time, against which the cumulative totals are reported;
            // negative counter readings are clamped to zero.
            val rx0 = TrafficStats.getUidRxBytes(uid).coerceAtLeast(0)
            val tx0 = TrafficStats.getUidTxBytes(uid).coerceAtLeast(0)
            var prevRx = rx0
            var prevTx = tx0
            var ticks = 0L
            while (true) {
                delay(1000)
                val rx = TrafficStats.getUidRxBytes(uid).coerceAtLeast(0)
                val tx = TrafficStats.getUidTxBytes(uid).coerceAtLeast(0)
                ticks++
                val drx = (rx - prevRx).coerceAtLeast(0)
                val dtx = (tx - prevTx).coerceAtLeast(0)
                stats.value = Stats(
                    bytesIn = rx - rx0,
                    bytesOut = tx - tx0,
                    speedIn = drx,
                    speedOut = dtx,
                    seconds = ticks,
                )
                speedHistory.update { (it + (drx + dtx).toFloat()).takeLast(60) }
                prevRx = rx
                prevTx = tx
            }
        }
    }

    fun markDisconnected() {
        statsJob?.cancel()
        statsJob = null
        activeProfileId.value = null
        autoSubId.value = null
        recovery.value = null
        state.value = ConnState.Disconnected
        // Only the rates are zeroed, so the totals and uptime of the finished session stay visible
        // until the next markConnecting.
        stats.update { it.copy(speedIn = 0, speedOut = 0) }
    }
}

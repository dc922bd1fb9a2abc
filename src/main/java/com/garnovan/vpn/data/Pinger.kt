/*
 * Measures reachability of servers as the time taken to open a TCP connection, with -1 for any
 * failure. pingAll runs ping for each profile at once and keys the results by profile id.
 */
package com.garnovan.vpn.data

import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

object Pinger {
    /** TCP handshake latency in ms, or -1 on failure/timeout. */
    suspend fun ping(host: String, port: Int, timeoutMs: Int = 3000): Int = withContext(Dispatchers.IO) {
        // The timing starts before InetSocketAddress resolves the host, so name lookup time is
        // included in the result.
        val start = System.currentTimeMillis()
        try {
            // The socket is closed as soon as the connection succeeds; no data is sent.
            Socket().use { it.connect(InetSocketAddress(host, port), timeoutMs) }
            // At least 1 ms: callers read 0 or less as no response, and a near server answers
            // within the clock's millisecond.
            (System.currentTimeMillis() - start).toInt().coerceAtLeast(1)
        } catch (_: Exception) { -1 }
    }

    /** Pings all profiles concurrently; maps each profile id to its latency. */
    suspend fun pingAll(profiles: List<Profile>, timeoutMs: Int = 3000): Map<String, Int> =
        coroutineScope {
            // If two profiles share an id, toMap keeps the later result.
            profiles.map { p -> async { p.id to ping(p.server, p.port, timeoutMs) } }.awaitAll().toMap()
        }
}

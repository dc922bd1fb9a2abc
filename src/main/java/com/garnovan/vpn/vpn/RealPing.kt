/*
 * Measures a profile's latency by running a local xray core that exposes the profile as a SOCKS
 * proxy on a free loopback port, then timing an HTTPS request through that proxy. Once the core
 * exists, test retries quick failures under a single deadline and stops the core whatever happens.
 * testAll runs test for all profiles concurrently and maps the results by profile id.
 */
package com.garnovan.vpn.vpn

import android.content.Context
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.Tunnel
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import libv2ray.CoreCallbackHandler
import libv2ray.Libv2ray

/**
 * Gercek ping: profili yerele acan bir xray calistirir, ustunden gercek
 * bir HTTP baglantisi (generate_204) kurup suresini olcer. Sadece TCP degil —
 * tunel gercekten veri tasiyor mu onu da sinar.
 *
 * Hizli dusen denemeler tekrarlanir; tum dongu tek bir ust-duzey deadline ile sinirlidir.
 */
object RealPing {
    /**
     * Set only after initCoreEnv returns, so a call that throws is tried again on the next test.
     */
    @Volatile private var envReady = false

    private val quiet = object : CoreCallbackHandler {
        override fun startup(): Long = 0
        override fun shutdown(): Long = 0
        override fun onEmitStatus(l: Long, s: String?): Long = 0
    }

    /** Bir kez env kurulur. */
    internal fun ensureEnv(ctx: Context) {
        if (!envReady) {
            Libv2ray.initCoreEnv(ctx.filesDir.absolutePath, "")
            envReady = true
        }
    }

    /** Gercek baglantiyla ping; ms donner, basarisizsa -1. */
    suspend fun test(ctx: Context, p: Profile, timeoutMs: Int = 6000): Int =
        withContext(Dispatchers.IO) {
            // Core kurulamazsa olcum basarisiz (-1) sayilir.
            val core = try {
                ensureEnv(ctx)
                Libv2ray.newCoreController(quiet)
            } catch (_: Throwable) {
                return@withContext -1
            }
            try {
                // Binding port 0 lets the system pick a free port; the socket is closed so the
                // core can listen on that port.
                val local = ServerSocket(0).use { it.localPort }
                core.startLoop(XrayConfig.build(p, local, withTun = false), 0)
                val proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", local))
                val deadline = System.currentTimeMillis() + timeoutMs
                while (System.currentTimeMillis() < deadline) {
                    val t0 = System.currentTimeMillis()
                    // Each attempt gets the time left but never less than 1000 ms, e.g. with 300
                    // ms left it still waits 1000 ms.
                    val remain = (deadline - t0).toInt().coerceAtLeast(1000)
                    try {
                        val conn = URL(System.getProperty("garnovan.health_url", "https://www.gstatic.com/generate_204"))
                            .openConnection(proxy) as HttpURLConnection
                        conn.connectTimeout = remain
                        conn.readTimeout = remain
                        conn.instanceFollowRedirects = false
                        val code = conn.responseCode
                        conn.disconnect()
                        // Only 2xx and 3xx count, and the time is measured from t0 of this attempt
                        // alone, not from earlier retries; at least 1 ms, as callers read 0 as no traffic.
                        return@withContext if (code in 200..399) (System.currentTimeMillis() - t0).toInt().coerceAtLeast(1) else -1
                    } catch (_: Exception) {
                        // A failure within 400 ms is retried after 250 ms; a slower failure ends
                        // the test with -1.
                        if (System.currentTimeMillis() - t0 < 400) delay(250) else return@withContext -1
                    }
                }
                -1
            } catch (e: Throwable) {
                // Cancellation is rethrown so the caller cancels instead of getting -1.
                if (e is CancellationException) throw e
                if (!p.locked) Tunnel.log("  test ${p.protocol}: core error: ${(e.message ?: e.javaClass.simpleName).take(160)}")
                -1
            } finally {
                // Stop errors are swallowed so they cannot replace the result already chosen.
                try { core.stopLoop() } catch (_: Throwable) {}
            }
        }

    /** Hepsini paralel olc (coklu). */
    suspend fun testAll(ctx: Context, profiles: List<Profile>): Map<String, Int> = coroutineScope {
        // Each profile runs in its own async child; if two profiles share an id, the later one's
        // result is kept.
        profiles.map { p -> async { p.id to test(ctx, p) } }.awaitAll().toMap()
    }
}

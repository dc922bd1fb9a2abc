/*
 * Starts the core in-process with a config built for a vless profile over ws with reality and a
 * health inbound, then fetches a local 204 endpoint through that inbound over SOCKS5. The fetch
 * must succeed with the right credentials and fail with a wrong password. It must also fail once
 * the profile's server socket is closed. The finally block stops the core and closes both servers,
 * whatever the outcome.
 */
package com.garnovan.vpn.vpn

import com.garnovan.vpn.data.Profile
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import libv2ray.CoreCallbackHandler
import libv2ray.Libv2ray
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CoreProbeTest {
    @Test
    fun probeThroughTheCoreWorksOnlyWhileTheServerListens() {
        val loopback = InetAddress.getByName("127.0.0.1")
        val web = HttpServer.create(InetSocketAddress(loopback, 0), 0)
        web.createContext("/generate_204") { it.sendResponseHeaders(204, -1); it.close() }
        web.start()
        val server = ServerSocket(0, 50, loopback)
        // A vless/reality/ws profile as LinkParser yields it, pointing at the local "server".
        val p = Profile(
            id = "p1", name = "local", protocol = "vless", server = "127.0.0.1", port = server.localPort,
            uuid = "b831381d-6324-4d53-ad4f-8cda48b30811", network = "ws", host = "cdn.example.com", path = "/ws",
            security = "reality", sni = "cdn.example.com", fingerprint = "chrome", publicKey = "pbk", shortId = "ab",
            encryption = "none",
        )
        // The port is found by opening and closing a socket on an ephemeral port, so the core's
        // health inbound can bind there.
        val health = XrayConfig.Health(ServerSocket(0).use { it.localPort }, "u1", "p1")
        val core = Libv2ray.newCoreController(object : CoreCallbackHandler {
            override fun startup(): Long = 0
            override fun shutdown(): Long = 0
            override fun onEmitStatus(code: Long, status: String?): Long = 0
        })
        val url = "http://127.0.0.1:${web.address.port}/generate_204"
        try {
            core.startLoop(XrayConfig.build(p, null, withTun = true, health = health), 0)
            assertTrue(Socks5Probe.get(url, health.port, health.user, health.pass, 3000))
            assertFalse(Socks5Probe.get(url, health.port, health.user, "wrong", 3000))
            // Closing the profile's server socket is the only change before the third probe, which
            // must then fail.
            server.close()
            assertFalse(Socks5Probe.get(url, health.port, health.user, health.pass, 3000))
        } finally {
            core.stopLoop()
            server.close()
            web.stop(0)
        }
    }
}

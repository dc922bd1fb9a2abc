/*
 * Runs SubscriptionFetcher against a local SubscriptionProvider that serves a links file from a
 * temporary folder. The tests check the parsed profiles, the title, usage and expiry the provider
 * sends, the status codes (401 and 403 denied, 410 revoked, 500 a plain IOException), crypt5 links
 * carrying the URL, the no-servers error, and failover from a dead host to a fallback domain.
 * start builds a fresh provider before each test and stop shuts it down after. fetch wraps the
 * suspend call in runBlocking with a 20-second timeout, so a hang fails the test instead of
 * blocking it.
 */
package com.garnovan.vpn.data

import com.garnovan.vpn.R
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManagerFactory
import kotlin.concurrent.thread
import java.util.Base64
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import provider.SubscriptionProvider

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SubscriptionFetcherTest {
    @get:Rule val tmp = TemporaryFolder()
    private val ctx = RuntimeEnvironment.getApplication()
    private lateinit var provider: SubscriptionProvider
    /**
     * A getter, because the provider binds port 0 and its port is known only after start.
     */
    private val url get() = "http://127.0.0.1:${provider.port()}/sub/abc?x=1"

    @Before
    fun start() {
        val links = tmp.newFile("links.txt")
        // The middle line is not a link and must be skipped, leaving two profiles.
        links.writeText("vless://u-1@v.host.net:443?security=tls#A\nnot a link\ntrojan://pw@t.host.net:8443#B\n")
        provider = SubscriptionProvider("127.0.0.1", 0, links.toPath())
        SubscriptionFetcher.ensureInit(ctx)
    }

    @After
    fun stop() = provider.stop()

    private fun fetch(sub: Subscription) = runBlocking { withTimeout(20_000) { SubscriptionFetcher.fetch(sub) } }

    @Test
    fun fetchBringsProfilesUsageExpiryAndTitleIntoTheStores() {
        // A base64 body, a non-ASCII title, upload 100 plus download 200 (expected as 300 used
        // bytes), a total of 1000 and an expiry of 1893456000 are all expected in the stored
        // subscription unchanged.
        provider.base64 = true
        provider.title = "Домашняя"
        provider.upload = 100
        provider.download = 200
        provider.total = 1000
        provider.expire = 1_893_456_000
        val sub = Subscription(name = "s", url = url)
        StoreSync.editSubscriptions(ctx) { listOf(sub) }
        val r = fetch(sub)
        // The fetched profiles already carry the subscription's id before anything is stored.
        assertEquals(listOf("v.host.net" to sub.id, "t.host.net" to sub.id), r.profiles.map { it.server to it.subId })
        StoreSync.applyFetch(ctx, sub.id, r)
        val stored = SubscriptionStore(ctx).load().single()
        // The stored name is the provider's title, not the "s" the subscription was created with.
        assertEquals(listOf("Домашняя", 300L, 1000L, 1_893_456_000L, false), listOf(stored.name, stored.usedBytes, stored.totalBytes, stored.expireAt, stored.revoked))
        // The stored profiles keep exactly the ids from the fetch result.
        assertEquals(r.profiles.map { it.id }, ProfileStore(ctx).load().map { it.id })
    }

    @Test
    fun deniedAndGoneSubscriptionsAndCrypt5Links() {
        val sub = Subscription(name = "s", url = url)
        for (code in listOf(401, 403)) {
            provider.status = code
            val e = assertThrows(SubscriptionPolicy.DeniedException::class.java) { fetch(sub) }
            // Both 401 and 403 give DeniedException with a "denied: " message, and neither may be
            // the revoked kind.
            assertTrue(e !is SubscriptionPolicy.RevokedException && e.message!!.startsWith("denied: "))
        }
        provider.status = 410
        assertThrows(SubscriptionPolicy.RevokedException::class.java) { fetch(sub) }
        provider.status = 500
        // A 500 surfaces as an IOException that is not a denial.
        assertTrue(assertThrows(IOException::class.java) { fetch(sub) } !is SubscriptionPolicy.DeniedException)
        // The status is reset so the following fetches get the links again.
        provider.status = 0
        // The crypt5 payload here is the subscription URL in URL-safe base64 without padding, and
        // fetching it reaches the same provider.
        val crypt5 = "happ://crypt5/" + Base64.getUrlEncoder().withoutPadding().encodeToString(url.toByteArray())
        assertEquals(listOf("v.host.net", "t.host.net"), fetch(sub.copy(url = crypt5)).profiles.map { it.server })
        // A crypt5 payload that does not yield a usable URL fails with an IOException.
        assertThrows(IOException::class.java) { fetch(sub.copy(url = "happ://crypt5/AAECAwQF")) }
        // A 2xx answer without links is tried with the other personas, then reported as no servers.
        tmp.root.resolve("links.txt").writeText("<html>panel</html>")
        // The message is the localised sub_err_none string.
        assertEquals(Str.t(R.string.sub_err_none), assertThrows(IOException::class.java) { fetch(sub) }.message)
    }

    @Test
    fun aDeadHostMovesOnToTheNextCandidate() {
        // https hosts are reached through a local CONNECT proxy that ends TLS for live.provider.net
        // (certificate in provider-tls.p12) and relays to the provider; other hosts are dead.
        val ks = KeyStore.getInstance("PKCS12").apply { SubscriptionFetcherTest::class.java.getResourceAsStream("/provider-tls.p12").use { load(it, "changeit".toCharArray()) } }
        val trust = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("p", ks.getCertificate("provider")) }
        val tls = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance("SunX509").apply { init(ks, "changeit".toCharArray()) }.keyManagers,
                TrustManagerFactory.getInstance("PKIX").apply { init(trust) }.trustManagers, null)
        }
        // Each accepted connection is relayed on its own daemon thread; closing the proxy in
        // finally makes accept throw, which ends the loop.
        val proxy = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
        thread(isDaemon = true) {
            while (true) {
                val s = runCatching { proxy.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { relay(s, tls) }
            }
        }
        val oldSelector = ProxySelector.getDefault()
        val oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
        // Only hosts ending in ".provider.net" go through the proxy; relay answers 502 to any
        // CONNECT that is not for live.provider.net, so dead.provider.net fails.
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(
                if (uri.host.endsWith(".provider.net")) Proxy(Proxy.Type.HTTP, proxy.localSocketAddress) else Proxy.NO_PROXY,
            )
            override fun connectFailed(uri: URI, sa: SocketAddress, e: IOException) {}
        })
        // Both global settings are replaced for this test and put back in finally.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
        try {
            // The subscription's own host is dead; live.provider.net comes only from
            // fallbackDomains and is tried with the same port and path.
            val sub = Subscription(name = "s", url = "https://dead.provider.net:8443/sub/abc", fallbackDomains = listOf("live.provider.net"))
            val r = fetch(sub)
            // workingDomain names the fallback host that answered, and both links were read
            // through it.
            assertEquals("live.provider.net" to 2, r.workingDomain to r.profiles.size)
            val next = StoreSync.withFetch(sub, r, 0L)
            // After withFetch records the working host, candidates lists it first, with port 8443
            // and the path kept.
            assertEquals("https://live.provider.net:8443/sub/abc", SubscriptionPolicy.candidates(next, next.url, httpsOnly = true).first())
        } finally {
            ProxySelector.setDefault(oldSelector)
            HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory)
            proxy.close()
        }
    }

    /**
     * Reads the request head one byte at a time until the blank line and returns quietly on end of
     * stream. Only a CONNECT to live.provider.net gets 200; after that the same socket is wrapped
     * in server-side TLS with the test certificate, and plain bytes are copied both ways to the
     * local provider.
     */
    private fun relay(s: Socket, tls: SSLContext): Unit = s.use {
        val head = StringBuilder()
        while (!head.endsWith("\r\n\r\n")) head.append(s.getInputStream().read().takeIf { it >= 0 }?.toChar() ?: return)
        if (!head.startsWith("CONNECT live.provider.net:")) {
            s.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".toByteArray())
            return
        }
        s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
        // autoClose true means closing the TLS socket also closes the accepted socket;
        // useClientMode false makes this side the TLS server.
        val ssl = (tls.socketFactory.createSocket(s, "127.0.0.1", s.port, true) as SSLSocket).apply { useClientMode = false }
        Socket().use { up ->
            up.connect(InetSocketAddress("127.0.0.1", provider.port()), 5000)
            // Client-to-provider bytes are copied on a daemon thread and provider-to-client bytes
            // on this one; when this copy ends, use closes both sockets.
            thread(isDaemon = true) { runCatching { ssl.inputStream.copyTo(up.getOutputStream()) } }
            runCatching { up.getInputStream().copyTo(ssl.outputStream) }
        }
        Unit
    }
}

package com.garnovan.vpn.data

import java.io.IOException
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
import provider.SubscriptionProvider

@RunWith(RobolectricTestRunner::class)
class SubscriptionFetcherTest {
    @get:Rule val tmp = TemporaryFolder()
    private val ctx = RuntimeEnvironment.getApplication()
    private lateinit var provider: SubscriptionProvider
    private val url get() = "http://127.0.0.1:${provider.port()}/sub/abc?x=1"

    @Before
    fun start() {
        val links = tmp.newFile("links.txt")
        links.writeText("vless://u-1@v.host.net:443?security=tls#A\nnot a link\ntrojan://pw@t.host.net:8443#B\n")
        provider = SubscriptionProvider("127.0.0.1", 0, links.toPath())
        SubscriptionFetcher.ensureInit(ctx)
    }

    @After
    fun stop() = provider.stop()

    private fun fetch(sub: Subscription) = runBlocking { withTimeout(20_000) { SubscriptionFetcher.fetch(sub) } }

    @Test
    fun fetchBringsProfilesUsageExpiryAndTitleIntoTheStores() {
        provider.base64 = true
        provider.title = "Домашняя"
        provider.upload = 100
        provider.download = 200
        provider.total = 1000
        provider.expire = 1_893_456_000
        val sub = Subscription(name = "s", url = url)
        StoreSync.editSubscriptions(ctx) { listOf(sub) }
        val r = fetch(sub)
        assertEquals(listOf("v.host.net" to sub.id, "t.host.net" to sub.id), r.profiles.map { it.server to it.subId })
        StoreSync.applyFetch(ctx, sub.id, r)
        val stored = SubscriptionStore(ctx).load().single()
        assertEquals(listOf("Домашняя", 300L, 1000L, 1_893_456_000L, false), listOf(stored.name, stored.usedBytes, stored.totalBytes, stored.expireAt, stored.revoked))
        assertEquals(r.profiles.map { it.id }, ProfileStore(ctx).load().map { it.id })
    }

    @Test
    fun deniedAndGoneSubscriptionsAndCrypt5Links() {
        val sub = Subscription(name = "s", url = url)
        for (code in listOf(401, 403)) {
            provider.status = code
            val e = assertThrows(SubscriptionPolicy.DeniedException::class.java) { fetch(sub) }
            assertTrue(e !is SubscriptionPolicy.RevokedException && e.message!!.startsWith("denied: "))
        }
        provider.status = 410
        assertThrows(SubscriptionPolicy.RevokedException::class.java) { fetch(sub) }
        provider.status = 500
        assertTrue(assertThrows(IOException::class.java) { fetch(sub) } !is SubscriptionPolicy.DeniedException)
        provider.status = 0
        val crypt5 = "happ://crypt5/" + Base64.getUrlEncoder().withoutPadding().encodeToString(url.toByteArray())
        assertEquals(listOf("v.host.net", "t.host.net"), fetch(sub.copy(url = crypt5)).profiles.map { it.server })
        assertThrows(IOException::class.java) { fetch(sub.copy(url = "happ://crypt5/AAECAwQF")) }
    }
}

/*
 * Exercises the pairing client functions directly against a local relay on a free port. A fresh
 * pairing must have a six-character code and a 600-second lifetime, and must poll as pending. A
 * key posted to the pairing url must come back from the poll with done. Once the relay's ttl is
 * zero, a new pairing polls as expired. The relay property is set before each test, then cleared
 * and the relay stopped after it.
 */
package com.garnovan.vpn.ui

import java.net.HttpURLConnection
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import relay.TvRelay

class TvPairingTest {
    private val relay = TvRelay("127.0.0.1", 0)

    @Before
    fun point() {
        System.setProperty("garnovan.tv_relay", "http://127.0.0.1:${relay.port()}")
    }

    @After
    fun stop() {
        System.clearProperty("garnovan.tv_relay")
        relay.stop()
    }

    @Test
    fun aKeySentByThePhoneReachesThePollAndAnExpiredPairingSaysSo() = runBlocking {
        val pair = requestTvPairing()!!
        assertEquals(6, pair.code.length)
        assertEquals(600, pair.ttlSec)
        assertEquals("pending" to null, pollTvPairing(pair))
        // The phone opens the pairing url (the QR on the TV) and hands it the key.
        val phone = URI(pair.url).toURL().openConnection() as HttpURLConnection
        phone.connectTimeout = 5_000
        phone.readTimeout = 5_000
        phone.doOutput = true
        phone.outputStream.use { it.write("vless://k@h.example:443#TV".toByteArray()) }
        assertEquals(200, phone.responseCode)
        assertEquals("done" to "vless://k@h.example:443#TV", pollTvPairing(pair))

        relay.ttl = 0
        assertEquals("expired" to null, pollTvPairing(requestTvPairing()!!))
    }
}

/*
 * Checks that the device id and the device key pair outlive a simulated process restart, and that
 * Pinger gives a time in milliseconds for a listening local port and -1 for a refused one. A
 * restart is modelled by setting a static cache field to null by reflection before the next call,
 * so any value that comes back must have been read from storage rather than memory.
 */
package com.garnovan.vpn.data

import android.provider.Settings
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /** Forgets the in-memory copy, as a new process would. */
    private fun forget(cls: Class<*>, field: String) = cls.getDeclaredField(field).apply { isAccessible = true }.set(null, null)

    @Test
    fun deviceIdAndKeysPersistAcrossCalls() {
        Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ANDROID_ID, "abcdef0123456789")
        forget(DeviceId::class.java, "cached")
        val id = DeviceId.INSTANCE.get(ctx)
        // The 16-character ANDROID_ID comes back padded on the left with sixteen zeros to 32
        // characters.
        assertEquals("0000000000000000abcdef0123456789", id)
        // A new ANDROID_ID with the cache cleared must still yield the first id, so the id is
        // stored once and not derived again on each call.
        Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ANDROID_ID, "9999999999999999")
        forget(DeviceId::class.java, "cached")
        assertEquals(id, DeviceId.INSTANCE.get(ctx))

        forget(DeviceKeys::class.java, "pair")
        val pub = DeviceKeys.INSTANCE.publicKeyString(ctx)
        forget(DeviceKeys::class.java, "pair")
        assertEquals(pub, DeviceKeys.INSTANCE.publicKeyString(ctx))
        // The leading space and trailing newline show that parsePublicKey accepts the string with
        // whitespace around it and gives back the same key.
        assertEquals(DeviceKeys.INSTANCE.publicKey(ctx), DeviceKeys.INSTANCE.parsePublicKey(" $pub\n"))
    }

    @Test
    fun pingerMeasuresAnOpenPortAndGivesMinusOneForAClosedOne() = runBlocking {
        // Binding port 0 and letting use close the socket leaves a port number with nothing
        // listening, so the second ping is refused.
        val closed = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { open ->
            val ms = Pinger.ping("127.0.0.1", open.localPort, 2000)
            // The open socket never calls accept; the connect completes through its backlog of
            // one, which is enough for a measured time under the 2000 ms timeout.
            assertTrue(ms in 0..1999)
            assertEquals(-1, Pinger.ping("127.0.0.1", closed, 2000))
        }
    }
}

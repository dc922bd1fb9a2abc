package com.garnovan.vpn.vpn

import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Robolectric has no VpnService.Builder: the real one parses addresses with a libcore-only call, checks apps
 * through the system's package service and asks the system for the interface. This shadow records the interface's settings and establishes one end of a pipe as
 * the TUN, or null (as the system does) while the app is not prepared as the VPN. Tests name it in @Config.
 */
@Implements(VpnService.Builder::class)
class ShadowVpnBuilder {
    @RealObject private lateinit var builder: VpnService.Builder
    private val settings = mutableListOf<String>()

    @Implementation fun addAddress(address: String, prefixLength: Int): VpnService.Builder = add("address $address/$prefixLength")

    @Implementation fun addRoute(address: String, prefixLength: Int): VpnService.Builder = add("route $address/$prefixLength")

    @Implementation fun addDnsServer(address: String): VpnService.Builder = add("dns $address")

    @Implementation fun addDisallowedApplication(packageName: String): VpnService.Builder {
        RuntimeEnvironment.getApplication().packageManager.getApplicationInfo(packageName, 0) // throws for an unknown app
        return add("disallowed $packageName")
    }

    @Implementation fun establish(): ParcelFileDescriptor? {
        if (VpnService.prepare(RuntimeEnvironment.getApplication()) != null) return null
        established = settings.toList()
        return ParcelFileDescriptor.createPipe()[0].also { tun = it }
    }

    private fun add(line: String): VpnService.Builder = builder.also { settings += line }

    companion object {
        /** Settings of the last interface established. */
        @JvmStatic var established: List<String>? = null
        /** The interface last established. */
        @JvmStatic var tun: ParcelFileDescriptor? = null
    }
}

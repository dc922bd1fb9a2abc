/*
 * Runs end-to-end connection scenarios under Robolectric. Each test seeds profiles or
 * subscriptions through StoreSync, calls MainViewModel, then polls with until, whose pump delivers
 * every Intent the view model starts to GarnovanVpnService. Outcomes are read from the shared
 * Tunnel flows and the view model. setUp starts a loopback HTTP endpoint answering 204, points
 * both health URL properties at it, and resets Tunnel's error and log so assertions see only this
 * test's entries. Loopback ServerSockets act as live servers, and closing one right away yields a
 * port with nothing listening. tearDown clears the view models, destroys the service, runs every
 * closer and stops the endpoint.
 */
package com.garnovan.vpn

import android.content.Context
import android.content.Intent
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.garnovan.vpn.data.ConnState
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.RecoveryStep
import com.garnovan.vpn.data.StoreSync
import com.garnovan.vpn.data.Subscription
import com.garnovan.vpn.data.SubscriptionStore
import com.garnovan.vpn.data.Tunnel
import com.garnovan.vpn.vpn.GarnovanVpnService
import com.garnovan.vpn.vpn.ShadowVpnBuilder
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowVpnService
import provider.SubscriptionProvider

/**
 * The connection jobs as the app joins them: MainViewModel sends its Intents, [pump] hands them to the service as
 * the system would, the service runs the core stand-in against servers and a health endpoint on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [ShadowVpnBuilder::class])
class ConnectionJobsTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private val loopback = InetAddress.getByName("127.0.0.1")
    /**
     * Owned by the test: repeated vm() calls in one test get the same cached MainViewModel, and
     * clearing the store in tearDown runs its onCleared.
     */
    private val vmStore = ViewModelStore()
    private val closers = mutableListOf<() -> Unit>()
    /**
     * Null until pump delivers the first Intent, and reset to null when the service stops itself,
     * so the next Intent creates a fresh service.
     */
    private var svc: ServiceController<GarnovanVpnService>? = null
    /**
     * Bumped for each delivered Intent so every startCommand gets a distinct start id.
     */
    private var startId = 0
    private lateinit var web: HttpServer

    @Before
    fun setUp() {
        ShadowVpnService.setPrepareResult(null)
        // Port 0 lets the system pick a free port, which is read back from web.address.
        web = HttpServer.create(InetSocketAddress(loopback, 0), 0)
        // Length -1 sends the 204 with no body.
        web.createContext("/generate_204") { it.sendResponseHeaders(204, -1); it.close() }
        web.start()
        val health = "http://127.0.0.1:${web.address.port}/generate_204"
        // Both health URLs point at the same endpoint, so either check passes while it runs; job5
        // later repoints the first one at a dead port.
        System.setProperty("garnovan.health_url", health)
        System.setProperty("garnovan.health_url2", health)
        // Each test starts on cellular; job2 switches to Wi-Fi to trigger the mobile-only refusal.
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        Tunnel.error.value = null
        Tunnel.clearLog()
    }

    @After
    fun tearDown() {
        // The view models are cleared before the service is destroyed and before the servers and
        // providers they used are closed.
        vmStore.clear()
        svc?.destroy()
        closers.forEach { it() }
        web.stop(0)
        System.clearProperty("garnovan.health_url")
        System.clearProperty("garnovan.health_url2")
    }

    /** Every network of the device has internet through the given transport. */

    private fun vm() = ViewModelProvider(vmStore, ViewModelProvider.AndroidViewModelFactory(app))[MainViewModel::class.java]

    /**
     * Bound to loopback with a backlog of 50; the closer registered here closes it in tearDown,
     * and closing twice is harmless.
     */
    private fun server() = ServerSocket(0, 50, loopback).also { s -> closers += { s.close() } }

    /**
     * An empty subId leaves the profile outside any subscription; profile("a", 5000) gets uuid
     * "u-a" and name "a".
     */
    private fun profile(id: String, port: Int, subId: String = "", protocol: String = "vless") =
        Profile(id = id, name = id, protocol = protocol, server = "127.0.0.1", port = port, uuid = "u-$id", subId = subId)

    /**
     * The provider serves the file's text on a free loopback port, read through port(); tests
     * later set its status and expire to make fetches fail.
     */
    private fun provider(links: String): SubscriptionProvider {
        val f = tmp.newFile()
        f.writeText(links)
        return SubscriptionProvider("127.0.0.1", 0, f.toPath()).also { p -> closers += { p.stop() } }
    }

    /** Runs the main looper and hands each started Intent to the service, as the system does; a self-stopped service is destroyed. */
    private fun pump() {
        // Loops until no started Intent is left, because handling one can post more work or start
        // further Intents.
        while (true) {
            // Idling first runs queued main-thread work, which may itself start the service or
            // stop it.
            shadowOf(Looper.getMainLooper()).idle()
            // A service that called stopSelf is destroyed and forgotten here, as the system would
            // do before the next start.
            svc?.let { if (shadowOf(it.get()).isStoppedBySelf) { it.destroy(); svc = null } }
            val i = shadowOf(app).nextStartedService ?: return
            // Only the first Intent creates the service; later ones reuse the same controller.
            val c = svc ?: Robolectric.buildService(GarnovanVpnService::class.java, i).create().also { svc = it }
            c.withIntent(i).startCommand(0, ++startId)
        }
    }

    /**
     * Pumps, tests cond, then sleeps 50 ms. The deadline is checked after cond, so a condition met
     * at the last moment still passes, and a timeout reports the Tunnel log.
     */
    private fun until(ms: Long = 20_000, what: String = "", cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            pump()
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out: $what; log ${Tunnel.log.value}" }
            Thread.sleep(50)
        }
    }

    /**
     * Both parts are needed: in job3 the state stays Connected while the active id moves from a to
     * b.
     */
    private fun connected(id: String) = Tunnel.state.value == ConnState.Connected && Tunnel.activeProfileId.value == id

    @Test
    fun job1_connectBuildsTunStartsCoreNotifiesAndStopsByToggleOrNotification() {
        val p = profile("p1", server().localPort)
        StoreSync.editProfiles(app) { listOf(p) }
        val vm = vm()
        vm.rowToggle(p.id)
        // Waiting for one counted second ensures the stats ticker has run, not only the state
        // change.
        until(what = "connected") { connected(p.id) && Tunnel.stats.value.seconds >= 1 }
        // The lines recorded by ShadowVpnBuilder must include the /30 address, the default route
        // and the app's own package excluded from the tunnel.
        assertTrue(ShadowVpnBuilder.established!!.containsAll(listOf("address 172.19.0.1/30", "route 0.0.0.0/0", "disallowed ${app.packageName}")))
        assertTrue(Tunnel.log.value.any { it.startsWith("core: Xray started") && "TUN fd" in it })
        // Clearing the log lets the next assertion compare the exact stop sequence.
        Tunnel.clearLog()
        vm.rowToggle(p.id)
        until(what = "stopped by toggle") { Tunnel.state.value == ConnState.Disconnected }
        assertEquals(listOf("core: Xray stopped", "Disconnected"), Tunnel.log.value)
        assertNull(vm.activeId.value)

        vm.rowToggle(p.id)
        until(what = "connected again") { connected(p.id) }
        val n = shadowOf(svc!!.get()).lastForegroundNotification
        // single fails unless the foreground notification carries exactly one action.
        val disconnect = n.actions.single()
        assertEquals(app.getString(R.string.vpn_stop_button), disconnect.title)
        Tunnel.clearLog()
        // The action's saved Intent is started directly, as a tap on it would; until's pump then
        // delivers it.
        app.startService(shadowOf(disconnect.actionIntent).savedIntent)
        until(what = "stopped by notification") { Tunnel.state.value == ConnState.Disconnected }
        assertEquals(listOf("core: Xray stopped", "Disconnected"), Tunnel.log.value)
    }

    @Test
    fun job2_deadServerFailsWithMessageExpiredAndMobileOnlyAreRefused() {
        // The port comes from a socket closed at once, so the connect attempt finds nothing
        // listening.
        val dead = server().also { it.close() }.localPort
        // The msg_expired assertion below shows that expiry 1 counts as expired.
        val expired = profile("old", server().localPort).copy(expiry = 1)
        val mobile = profile("mob", server().localPort).copy(mobileOnly = true)
        StoreSync.editProfiles(app) { listOf(profile("dead", dead), expired, mobile) }
        val vm = vm()
        vm.rowToggle("dead")
        // Waiting for Connecting first proves an attempt was made before the failure, which is
        // given 15 s.
        until(what = "connecting") { Tunnel.state.value == ConnState.Connecting }
        until(15_000, "failed") { Tunnel.state.value == ConnState.Disconnected }
        assertEquals(app.getString(R.string.err_server_no_response), Tunnel.error.value)
        assertNull(vm.activeId.value)

        vm.rowToggle("old")
        // One pump suffices because both refusals set the message without a connect attempt.
        pump()
        assertEquals(app.getString(R.string.msg_expired), vm.message.value)
        network(NetworkCapabilities.TRANSPORT_WIFI)
        vm.rowToggle("mob")
        pump()
        assertEquals(app.getString(R.string.msg_mobile_only), vm.message.value)
        assertEquals(ConnState.Disconnected, Tunnel.state.value)
        assertNull(vm.activeId.value)
    }

    @Test
    fun job3_switchingWhileConnectedStopsTheFirstAndConnectsTheSecond() {
        val a = profile("a", server().localPort)
        val b = profile("b", server().localPort)
        StoreSync.editProfiles(app) { listOf(a, b) }
        val vm = vm()
        vm.rowToggle(a.id)
        until(what = "a") { connected(a.id) }
        vm.rowToggle(b.id)
        until(what = "b") { connected(b.id) }
        assertEquals(b.id, vm.activeId.value)
        // indexOf gives -1 when absent, so the range check demands that a's Disconnected exists
        // and precedes b's last "Tunnel is up".
        assertTrue(Tunnel.log.value.indexOf("Disconnected") in 0 until Tunnel.log.value.lastIndexOf("Tunnel is up"))

        // Starts sent with no stop between: the one still checking a dead server gives way to the
        // newer one, and the tunnel of b is replaced, its core stopped and its interface closed.
        val bTun = ShadowVpnBuilder.tun!!
        Tunnel.clearLog()
        val dead = profile("dead", server().also { it.close() }.localPort)
        // Sent without EXTRA_VERIFIED, so the service checks the dead server first.
        app.startService(Intent(app, GarnovanVpnService::class.java).putExtra(GarnovanVpnService.EXTRA_PROFILE, dead.toJson().toString()))
        until(what = "checking dead") { Tunnel.log.value.any { it.startsWith("Connecting to 127.0.0.1:${dead.port}") } }
        // Sent with EXTRA_VERIFIED set, while the dead check is still running.
        app.startService(Intent(app, GarnovanVpnService::class.java)
            .putExtra(GarnovanVpnService.EXTRA_PROFILE, a.toJson().toString()).putExtra(GarnovanVpnService.EXTRA_VERIFIED, true))
        until(what = "a replaces b") { connected(a.id) }
        // The Tunnel log is the failure message; an invalid descriptor shows b's interface was
        // closed.
        assertTrue(Tunnel.log.value.toString(), "core: Xray stopped" in Tunnel.log.value && !bTun.fileDescriptor.valid())
        // Waits for the garnovan-start thread to end, then pumps again to show its late finish
        // leaves a connected without an error.
        until(what = "dead check ended") { Thread.getAllStackTraces().keys.none { it.name == "garnovan-start" } }
        pump()
        assertTrue(connected(a.id))
        assertNull(Tunnel.error.value)
    }

    @Test
    fun job4_subscriptionAutoConnectsTheWinnerHoldsWithoutOneAndGivesDeniedMessages() {
        val live = server()
        // A single live vless link, so the subscription has exactly one candidate.
        val prov = provider("vless://u1@127.0.0.1:${live.localPort}?security=none#Live\n")
        val sub = Subscription(name = "S", url = "http://127.0.0.1:${prov.port()}/sub")
        StoreSync.editSubscriptions(app) { listOf(sub) }
        val vm = vm()
        vm.subToggle(sub.id)
        until(what = "auto") { Tunnel.state.value == ConnState.Connected }
        val winner = vm.profiles.value.single { it.subId == sub.id }
        // The winner, the auto subscription and the view model's selection must all line up.
        assertEquals(listOf(winner.id, sub.id, sub.id), listOf(Tunnel.activeProfileId.value, Tunnel.autoSubId.value, vm.activeSubId.value))
        vm.subToggle(sub.id)
        until(what = "stopped") { Tunnel.state.value == ConnState.Disconnected }

        live.close()
        vm.subToggle(sub.id)
        // With the only server closed, the service holds the subscription in Connecting and no
        // profile is selected.
        until(what = "hold") { Tunnel.autoSubId.value == sub.id && Tunnel.state.value == ConnState.Connecting }
        assertEquals(listOf(sub.id, null), listOf(vm.activeSubId.value, vm.activeId.value))
        vm.subToggle(sub.id)
        until(what = "hold stopped") { Tunnel.state.value == ConnState.Disconnected && Tunnel.autoSubId.value == null }

        prov.status = 401
        // Clearing the message matters because until waits for a non-null message and a stale one
        // would pass at once.
        vm.clearMessage()
        vm.subToggle(sub.id)
        until(what = "denied") { vm.message.value != null }
        assertEquals(app.getString(R.string.msg_none_respond, "S"), vm.message.value)
        // Status 0 with expire 1 must lead to the same msg_none_respond message as the 401.
        prov.status = 0
        prov.expire = 1
        vm.clearMessage()
        vm.subToggle(sub.id)
        until(what = "expired") { vm.message.value != null }
        assertEquals(app.getString(R.string.msg_none_respond, "S"), vm.message.value)
        assertEquals(listOf(null, ConnState.Disconnected), listOf(vm.activeSubId.value, Tunnel.state.value))
    }

    @Test
    fun job5_pingAllUsesTcpAndTheCoreForHysteria2() {
        val up = server().localPort
        val down = server().also { it.close() }.localPort
        StoreSync.editProfiles(app) {
            listOf(profile("tcp", up), profile("tcp-dead", down), profile("hy", up, protocol = "hysteria2"))
        }
        val vm = vm()
        vm.pingAll()
        // Three entries means every profile, dead ones included, got a result.
        until(what = "pings") { vm.pings.value.size == 3 }
        val p = vm.pings.value
        // The dead TCP profile reports -1 and the live ones a positive value.
        assertTrue(p.toString(), p["tcp"]!! > 0 && p["hy"]!! > 0 && p["tcp-dead"] == -1)
        // hysteria2 is tested by real traffic through the core, TCP is not.
        System.setProperty("garnovan.health_url", "http://127.0.0.1:$down/generate_204")
        // Only hy turns -1 after the first health URL moves to a dead port; tcp still reaches its
        // open socket.
        vm.pingAll()
        // busy is checked too, so the second pass has finished before tcp is read.
        until(what = "pings again") { !vm.busy.value && vm.pings.value["hy"] == -1 }
        assertTrue(vm.pings.value["tcp"]!! > 0)
    }

    @Test
    fun job6_deadActiveServerFailsOverWithinTheSubscription() {
        val a = server()
        val sub = Subscription(name = "S", url = "http://127.0.0.1:1/none")
        StoreSync.editSubscriptions(app) { listOf(sub) }
        StoreSync.editProfiles(app) { listOf(profile("a", a.localPort, sub.id), profile("b", server().localPort, sub.id)) }
        val vm = vm()
        // connectInSub ties the session to the subscription, which is what lets the service fail
        // over to b.
        vm.connectInSub(sub.id, "a")
        until(what = "a") { connected("a") }
        a.close()
        val steps = mutableSetOf<RecoveryStep>()
        // Records every recovery step seen while polling, and succeeds once b is connected and
        // recovery is cleared, within 60 s.
        until(60_000, "failover") { Tunnel.recovery.value?.let { steps += it.step }; connected("b") && Tunnel.recovery.value == null }
        assertTrue(steps.toString(), steps.containsAll(listOf(RecoveryStep.Checking, RecoveryStep.Searching)))
        // The view model's selection may update after the tunnel, so it gets its own wait.
        until(what = "selection follows") { vm.activeId.value == "b" }
        assertEquals(sub.id, Tunnel.autoSubId.value)
    }

    @Test
    fun job7_revokeWatchRemovesARevokedSubscriptionAndStopsItsTunnel() {
        val prov = provider("vless://u1@127.0.0.1:${server().localPort}#One\n")
        val sub = Subscription(name = "S", url = "http://127.0.0.1:${prov.port()}/sub")
        StoreSync.editSubscriptions(app) { listOf(sub) }
        val vm = vm()
        vm.updateSubscription(sub.id)
        until(what = "fetched") { vm.profiles.value.isNotEmpty() }
        vm.rowToggle(vm.profiles.value.single().id)
        until(what = "connected") { Tunnel.state.value == ConnState.Connected }
        // From now on the provider answers 410.
        prov.status = 410
        // The watch's first check comes a minute after connecting; the test runs that check at once.
        val service = svc!!.get()
        // sessionGen is read from the live service so the check is made for the current session.
        val gen = GarnovanVpnService::class.java.getDeclaredField("sessionGen").apply { isAccessible = true }.getLong(service)
        // On the JVM the suspend method takes a trailing Continuation after its String and Long
        // arguments.
        val check = GarnovanVpnService::class.java.getDeclaredMethod("checkRevoked", String::class.java, Long::class.java, Continuation::class.java)
        check.isAccessible = true
        // The call runs with the coroutine's own continuation, returning either its result or the
        // suspended marker.
        runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { c -> check.invoke(service, sub.id, gen, c) } }
        until(what = "revoked") { Tunnel.state.value == ConnState.Disconnected && vm.profiles.value.isEmpty() }
        assertEquals(app.getString(R.string.err_sub_revoked), Tunnel.error.value)
        // The store keeps the subscription, marked revoked.
        assertTrue(SubscriptionStore(app).load().single().revoked)
    }

    @Test
    fun job8_externalLinkClipboardFileAndScannedTextImport() {
        val vm = vm()
        // Surrounding spaces and the newline must not stop the import; confirming clears the
        // pending link.
        vm.offerExternalLink("  vless://u1@a.example.org:443?security=tls#Ext \n")
        vm.confirmExternalLink()
        assertNull(vm.externalLink.value)
        assertEquals(app.getString(R.string.msg_imported, 1), vm.message.value)
        // A blank clipboard imports nothing and reports msg_clipboard_empty.
        vm.importFromClipboard("  ")
        assertEquals(app.getString(R.string.msg_clipboard_empty), vm.message.value)
        vm.importFromClipboard("trojan://pw@b.example.org:8443#Clip")
        val file = tmp.newFile("links.txt").apply { writeText("ss://YWVzLTEyOC1nY206cHc=@c.example.org:8388#File\n") }
        vm.importFile(Uri.fromFile(file))
        // Profiles keep the order in which they were imported.
        assertEquals(listOf("Ext", "Clip", "File"), vm.profiles.value.map { it.name })
        val prov = provider("vless://u2@d.example.org:443#FromSub\n")
        // A scanned plain HTTP URL is added as a subscription and fetched, which yields the fourth
        // profile.
        vm.handleScanned("http://127.0.0.1:${prov.port()}/s")
        until(what = "subscription") { vm.profiles.value.size == 4 }
        assertEquals(app.getString(R.string.msg_sub_updated, app.getString(R.string.qr_sub_name), 1), vm.message.value)

        // Wrapped subscription links: a sub:// body whose Base64 holds a slash, and a happ:// one URL-encoded.
        val slashed = listOf("a", "ab", "abc").map { "http://127.0.0.1:${prov.port()}/$it?t=1" }
            .first { '/' in java.util.Base64.getEncoder().encodeToString(it.toByteArray()) }
        vm.handleScanned("sub://" + java.util.Base64.getEncoder().encodeToString(slashed.toByteArray()))
        vm.handleScanned("happ://" + Uri.encode("http://127.0.0.1:${prov.port()}/h?t=2"))
        // drop(1) skips the subscription scanned earlier; both URLs must be stored in their
        // unwrapped form.
        assertEquals(listOf(slashed, "http://127.0.0.1:${prov.port()}/h?t=2"), vm.subscriptions.value.drop(1).map { it.url })
    }
}

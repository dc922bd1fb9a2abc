/*
 * Runs the main activity as a television and checks the TV screen through its semantics. It works
 * against local servers: a health endpoint answering 204, a pairing relay, subscription providers
 * and loopback listening sockets. Every resource a test opens registers a closer. tearDown clears
 * the view models, destroys the service, removes every window, settles and only then runs the
 * closers. The until loop moves the main looper's clock on by a step each round, so delayed work
 * comes due, and hands each started Intent to one service controller. Taps invoke OnClick actions
 * directly.
 */
package com.garnovan.vpn.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.garnovan.vpn.BuildConfig
import com.garnovan.vpn.MainActivity
import com.garnovan.vpn.R
import com.garnovan.vpn.all
import com.garnovan.vpn.data.ConnState
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.StoreSync
import com.garnovan.vpn.data.Subscription
import com.garnovan.vpn.data.Tunnel
import com.garnovan.vpn.labels
import com.garnovan.vpn.launch
import com.garnovan.vpn.roots
import com.garnovan.vpn.settle
import com.garnovan.vpn.television
import com.garnovan.vpn.vpn.GarnovanVpnService
import com.garnovan.vpn.vpn.ShadowVpnBuilder
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URI
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowVpnService
import provider.SubscriptionProvider
import relay.TvRelay

/** The TV jobs of issue 7: MainActivity started on a television, driven through its semantics. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class TvJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val loopback = InetAddress.getByName("127.0.0.1")
    /**
     * Filled as the relay, servers and providers are created, and run in that order at teardown.
     */
    private val closers = mutableListOf<() -> Unit>()
    private var svc: ServiceController<GarnovanVpnService>? = null
    private var startId = 0
    /**
     * Port 0 lets the relay take a free port; setUp points the app at it through a system
     * property.
     */
    private val relay = TvRelay("127.0.0.1", 0).also { r -> closers += { r.stop() } }
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        television()
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
        // Every network the connectivity manager lists gets Wi-Fi transport and the internet
        // capability.
        for (n in cm.allNetworks) {
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(cm).setNetworkCapabilities(n, caps)
        }
        // A null prepare result means VPN permission counts as granted, so connecting needs no
        // consent except in job7, which sets one.
        ShadowVpnService.setPrepareResult(null)
        val web = HttpServer.create(InetSocketAddress(loopback, 0), 0)
        web.createContext("/generate_204") { it.sendResponseHeaders(204, -1); it.close() }
        web.start()
        closers += { web.stop(0) }
        System.setProperty("garnovan.health_url", "http://127.0.0.1:${web.address.port}/generate_204")
        System.setProperty("garnovan.health_url2", "http://127.0.0.1:${web.address.port}/generate_204")
        // The app's pairing requests go to the local relay.
        System.setProperty("garnovan.tv_relay", "http://127.0.0.1:${relay.port()}")
        Tunnel.error.value = null
    }

    @After
    fun tearDown() {
        // The view models are cleared first, or they would go on acting on the shared tunnel state in later tests.
        started.forEach { it.viewModelStore.clear() }
        svc?.destroy()
        // The screens' windows are taken away (their compositions and effects end) and what that queues is run:
        // a frame or dispatch a live screen asks for after the test (a snackbar's timeout, seconds later) would be
        // dropped with the looper's queue, and Compose, which waits for it, would recompose no later test's screen.
        android.view.WindowManagerGlobal.getInstance().let { g -> g.windowViews.toList().forEach { g.removeView(it, true) } }
        settle()
        closers.forEach { it() }
        listOf("garnovan.health_url", "garnovan.health_url2", "garnovan.tv_relay").forEach { System.clearProperty(it) }
    }

    /**
     * Every activity a test launches is kept so tearDown can clear each view model store; job7
     * launches three.
     */
    private val started = mutableListOf<MainActivity>()

    private fun start(intent: Intent? = null) {
        activity = launch(MainActivity::class.java, intent).also { started += it }
        settle()
    }

    private fun s(id: Int) = app.getString(id)

    /**
     * Reads the semantics trees without forcing layout; shown() settles before reading.
     */
    private fun nodes() = roots(activity).flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    private fun shown(): List<String> { settle(); return nodes().flatMap { labels(it) } }

    private fun tap(label: String) {
        val node = nodes().firstOrNull { label in labels(it) && SemanticsActions.OnClick in it.config }
        (node ?: error("$label not in ${shown()}")).config[SemanticsActions.OnClick].action?.invoke()
        settle()
    }

    private fun type(text: String) {
        // Types into the first editable node in tree order.
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        settle()
    }

    /** Runs the main looper (its clock moved on by step ms) and hands started Intents to the service, as in ConnectionJobsTest. */
    private fun until(what: String, step: Long = 100, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            // Moving the looper clock on by step ms lets delayed messages that fall due within
            // that time run on this pass.
            shadowOf(Looper.getMainLooper()).idleFor(step, TimeUnit.MILLISECONDS)
            settle()
            while (true) {
                // Checked before each Intent is handed over, so a service that stopped itself is
                // replaced by a fresh controller for the next one.
                svc?.let { if (shadowOf(it.get()).isStoppedBySelf) { it.destroy(); svc = null } }
                // Unlike the phone test, every started Intent goes to the VPN service, whatever
                // its component.
                val i = shadowOf(app).nextStartedService ?: break
                val c = svc ?: Robolectric.buildService(GarnovanVpnService::class.java, i).create().also { svc = it }
                c.withIntent(i).startCommand(0, ++startId)
            }
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out: $what; screen ${shown()} log ${Tunnel.log.value}" }
            Thread.sleep(50)
        }
    }

    /**
     * A loopback listening socket on a free port, closed at teardown, whose port serves as a
     * profile's server port.
     */
    private fun server() = ServerSocket(0, 50, loopback).also { s -> closers += { s.close() } }

    /**
     * The name equals the id, so the id is also the label tapped on screen.
     */
    private fun profile(id: String, port: Int, subId: String = "") =
        Profile(id = id, name = id, protocol = "vless", server = "127.0.0.1", port = port, uuid = "u-$id", subId = subId)

    private fun provider(links: String): SubscriptionProvider {
        // The links file is temporary and removed when the JVM exits; the provider serves the
        // file's contents.
        val f = java.io.File.createTempFile("links", ".txt").apply { deleteOnExit(); writeText(links) }
        return SubscriptionProvider("127.0.0.1", 0, f.toPath()).also { p -> closers += { p.stop() } }
    }

    /** The label the screen shows under "current server". */
    private fun current() = shown().let { it.getOrNull(it.indexOf(s(R.string.tv_server_current)) + 1) }

    private fun connected(id: String) = Tunnel.state.value == ConnState.Connected && Tunnel.activeProfileId.value == id

    @Test
    fun job1_statusHintAndServerListWithSubscriptionServersAndImportedProfiles() {
        // The subscription and both profiles use port 1; this test only checks the listing and
        // connects nothing.
        StoreSync.editSubscriptions(app) { listOf(Subscription(id = "s1", name = "Sub One", url = "http://127.0.0.1:1/s")) }
        StoreSync.editProfiles(app) { listOf(profile("in-sub", 1, "s1"), profile("imported", 1)) }
        start()
        val want = listOf(R.string.tv_status_off, R.string.tv_press_ok, R.string.tv_servers, R.string.tv_auto).map { s(it) }
        assertTrue(shown().containsAll(want + listOf("Sub One", "in-sub", "imported")))
    }

    @Test
    fun job2_okConnectsAndDisconnectsAProfileRunsAutoOnASubscriptionConnectsInItAndPowerActsOnTheChoice() {
        // Two links named Live-A and Live-B, each on its own listening socket, served by one
        // provider.
        val prov = provider(listOf("A", "B").joinToString("\n") { "vless://u1@127.0.0.1:${server().localPort}?security=none#Live-$it" })
        StoreSync.editSubscriptions(app) { listOf(Subscription(id = "s1", name = "Sub One", url = "http://127.0.0.1:${prov.port()}/sub")) }
        StoreSync.editProfiles(app) { listOf(profile("imported", server().localPort)) }
        start()
        tap("imported")
        until("profile") { connected("imported") }
        tap("imported")
        until("profile off") { Tunnel.state.value == ConnState.Disconnected }
        tap("Sub One")
        until("auto") { Tunnel.state.value == ConnState.Connected && Tunnel.autoSubId.value == "s1" }
        // Which server Auto picked is read off the screen, and the other one is tapped to switch
        // within the subscription.
        val other = if (current() == "Live-A") "Live-B" else "Live-A"
        tap(other)
        until("server in sub") { Tunnel.state.value == ConnState.Connected && current() == other && Tunnel.autoSubId.value == "s1" }
        // The power button's label carries the current status, so it reads on while connected and
        // off after the stop.
        tap("⏻ " + s(R.string.tv_status_on))
        until("power off") { Tunnel.state.value == ConnState.Disconnected }
        tap("⏻ " + s(R.string.tv_status_off))
        until("power on") { Tunnel.state.value == ConnState.Connected && Tunnel.autoSubId.value == "s1" }
    }

    @Test
    fun job3_updateRefreshesAllSubscriptionsAndPings() {
        val port = server().localPort
        // Kept as a file so a second link can be appended before the next update.
        val links = java.io.File.createTempFile("links", ".txt").apply { deleteOnExit(); writeText("vless://u1@127.0.0.1:$port?security=none#Live\n") }
        val prov = SubscriptionProvider("127.0.0.1", 0, links.toPath()).also { p -> closers += { p.stop() } }
        StoreSync.editSubscriptions(app) { listOf(Subscription(id = "s1", name = "Sub One", url = "http://127.0.0.1:${prov.port()}/sub")) }
        start()
        tap(s(R.string.tv_update))
        until("updated") { "Live" in shown() }
        // The servers the list holds are pinged, and keep their ids (and pings) through the refresh.
        links.appendText("vless://u2@127.0.0.1:$port?security=none#New\n")
        tap(s(R.string.tv_update))
        // The label right after "Live" must end in " ms", meaning Live was pinged after the second
        // update.
        until("refreshed and pinged") { "New" in shown() && shown().let { it[it.indexOf("Live") + 1] }.endsWith(" ms") }
    }

    @Test
    fun job4_pairingShowsCodeQrAndStepsImportsTheKeyAPhoneSendsAndOffersANewCodeWhenOver() {
        start()
        tap(s(R.string.tv_add))
        until("code") { shown().any { it.startsWith("http://127.0.0.1") } }
        val url = shown().first { it.startsWith("http://127.0.0.1") }
        // The QR image is described by the url it encodes.
        assertEquals(2, shown().count { it == url })
        assertTrue(shown().containsAll(listOf(R.string.tv_pair_step1, R.string.tv_pair_step2, R.string.tv_pair_step3).map { s(it) }))
        // This connection plays the phone: it posts a link to the pairing url and expects a 200
        // reply.
        val phone = URI(url).toURL().openConnection() as HttpURLConnection
        phone.doOutput = true
        phone.outputStream.use { it.write("vless://k@h.example:443#FromPhone".toByteArray()) }
        assertEquals(200, phone.responseCode)
        // A step of 2000 ms moves the clock on quickly, so the TV's pending poll comes due.
        until("imported", 2_000) { "FromPhone" in shown() }
        assertFalse(s(R.string.tv_pair_title) in shown())

        // ttl 0 makes the next pairing expire at once, so the screen offers a new code; with the
        // relay stopped, asking for that code must show the error and the retry.
        relay.ttl = 0
        tap(s(R.string.tv_add))
        until("expired", 2_000) { s(R.string.tv_pair_new) in shown() }
        relay.ttl = 600
        relay.stop()
        tap(s(R.string.tv_pair_new))
        until("failed") { s(R.string.tv_pair_error) in shown() && s(R.string.tv_pair_retry) in shown() }
    }

    @Test
    fun job5_manualEntryOffersATypedLinkAndABlankOneAddsNothing() {
        start()
        tap(s(R.string.tv_add))
        tap(s(R.string.tv_add_manual))
        // Submitting an empty field keeps the manual dialog open and opens no link confirmation.
        tap("Добави")
        assertTrue(s(R.string.tv_manual_title) in shown())
        assertFalse(s(R.string.external_link_title) in shown())
        // The link is typed with spaces around it, and it must still be offered for import.
        type(" vless://u1@a.example.org:443?security=tls#Typed ")
        tap("Добави")
        assertTrue(s(R.string.external_link_title) in shown())
        assertFalse(s(R.string.tv_manual_hint) in shown())
        // Confirming the link and then going back to the main screen must show the imported
        // profile.
        tap("Отвори")
        tap(s(R.string.tv_back))
        until("typed link imported") { "Typed" in shown() }
    }

    @Test
    fun job6_buyOpensItsDialogWithAQrOfTheBuyUrlAndCloseHidesIt() {
        start()
        // The buy entry is shown exactly when the build flag is set.
        assertEquals(BuildConfig.SHOW_BUY, s(R.string.tv_buy) in shown())
        tap(s(R.string.tv_buy))
        // The QR image is described by the url it encodes.
        assertTrue(s(R.string.tv_buy_body) in shown() && shown().count { it == BuildConfig.BUY_URL } == 2)
        tap(s(R.string.close))
        assertFalse(BuildConfig.BUY_URL in shown())
    }

    @Test
    fun job7_vpnDisclosureAndExternalLinkConfirmWorkOnTv() {
        StoreSync.editProfiles(app) { listOf(profile("imported", server().localPort)) }
        // A non-null prepare result means VPN permission is not yet granted, so connecting must go
        // through the disclosure and the system consent intent.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.SETUP_VPN"))
        start()
        tap("imported")
        assertTrue(s(R.string.vpn_disclosure_title) in shown())
        tap(s(R.string.vpn_disclosure_decline))
        assertTrue(s(R.string.msg_need_vpn_permission) in shown() && s(R.string.vpn_disclosure_title) !in shown())
        tap("imported")
        tap("Разбрах")
        val consent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("android.net.vpn.SETUP_VPN", consent.action)
        // Once consent is given, prepare reports permission as granted, so the connect goes ahead
        // after the result is delivered.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(activity).receiveResult(consent, android.app.Activity.RESULT_OK, null)
        until("consented") { connected("imported") }

        // A VIEW intent carrying a vless link opens the external-link confirmation when the
        // activity starts.
        start(Intent(Intent.ACTION_VIEW, Uri.parse("vless://11111111-2222-3333-4444-555555555555@127.0.0.1:443?security=none#home")))
        assertTrue(s(R.string.external_link_title) in shown())
        // Declining imports nothing and closes the dialog.
        tap("Отказ")
        assertFalse(shown().any { it == "home" || it == s(R.string.external_link_title) })
        start(Intent(Intent.ACTION_VIEW, Uri.parse("vless://11111111-2222-3333-4444-555555555555@127.0.0.1:443?security=none#home")))
        tap("Отвори")
        until("link imported") { "home" in shown() }
    }
}

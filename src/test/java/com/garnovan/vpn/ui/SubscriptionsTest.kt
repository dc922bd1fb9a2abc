/*
 * Runs the main screen against a local subscription provider and a local HTTP server that answers
 * health checks with 204. The provider serves two vless links, one for each loopback listening
 * socket. Before each test, system properties point the app's health checks at that server, and
 * the provider is given fixed usage and expiry figures. Each test seeds the stores, launches the
 * activity and drives it by semantics labels. The until loop polls the screen and hands every
 * service Intent the app starts to a single service controller, because Robolectric does not start
 * services itself. Teardown destroys the service and closes every server and property.
 */
package com.garnovan.vpn.ui

import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import com.garnovan.vpn.MainActivity
import com.garnovan.vpn.MainViewModel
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
import com.garnovan.vpn.vpn.GarnovanVpnService
import com.garnovan.vpn.vpn.ShadowVpnBuilder
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowVpnService
import provider.SubscriptionProvider
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

// Subscriptions on the phone screen (issue 6 jobs 2 and 5), against the provider stand-in and servers on 127.0.0.1.
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class SubscriptionsTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private val loopback = InetAddress.getByName("127.0.0.1")
    /**
     * The sockets are bound but never accepted; the OS still completes incoming connections into
     * their backlog of 50.
     */
    private val servers = List(2) { ServerSocket(0, 50, loopback) }
    private val web = HttpServer.create(InetSocketAddress(loopback, 0), 0)
    private lateinit var provider: SubscriptionProvider
    private lateinit var activity: MainActivity
    private var svc: ServiceController<GarnovanVpnService>? = null
    /**
     * Each handed-over start command gets the next id, so successive starts carry distinct start
     * ids.
     */
    private var startId = 0
    /**
     * It is a getter because the provider, and so its port, exists only after setUp has run.
     */
    private val url get() = "http://127.0.0.1:${provider.port()}/sub"

    @Before
    fun setUp() {
        // A null prepare result means VPN permission counts as already granted, so connecting
        // shows no consent screen.
        ShadowVpnService.setPrepareResult(null)
        web.createContext("/generate_204") { it.sendResponseHeaders(204, -1); it.close() }
        web.start()
        System.setProperty("garnovan.health_url", "http://127.0.0.1:${web.address.port}/generate_204")
        System.setProperty("garnovan.health_url2", "http://127.0.0.1:${web.address.port}/generate_204")
        val links = tmp.newFile().apply {
            // Each link's uuid ends in its index and points at one socket's port; the names
            // server-0 and server-1 are what the tests look for on screen.
            writeText(servers.mapIndexed { i, s -> "vless://11111111-2222-3333-4444-55555555555$i@127.0.0.1:${s.localPort}?security=none#server-$i" }.joinToString("\n"))
        }
        // 1 shl 30 is one GiB and 10 shl 30 is ten GiB; the card's usage line is expected to start
        // with "1.00 ".
        provider = SubscriptionProvider("127.0.0.1", 0, links.toPath()).apply { download = 1L shl 30; total = 10L shl 30; expire = 4102444800 }
        // Tunnel state is process-wide, so an error left by an earlier test is cleared.
        Tunnel.error.value = null
    }

    @After
    fun tearDown() {
        svc?.destroy()
        provider.stop()
        web.stop(0)
        servers.forEach { it.close() }
        System.clearProperty("garnovan.health_url")
        System.clearProperty("garnovan.health_url2")
    }

    private fun start(vararg subs: Subscription, profiles: List<Profile> = emptyList()) {
        // The stores are written before launch, so the first screen is built from them.
        StoreSync.editSubscriptions(app) { subs.toList() }
        StoreSync.editProfiles(app) { profiles }
        activity = launch(MainActivity::class.java)
    }

    private fun nodes(): List<SemanticsNode> {
        settle()
        return roots(activity).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun texts() = nodes().flatMap { labels(it) }

    private fun clickable(label: String) = nodes().firstOrNull { label in labels(it) && SemanticsActions.OnClick in it.config }
        ?: error("$label not in ${texts()}")

    private fun tap(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // A popup opened by the tap is placed once the screen is laid out, and shows after the next run.
        nodes()
    }

    private fun tap(label: String) = tap(clickable(label))

    // The clickable parts inside a row (a server row's edit and menu buttons).
    private fun buttonsOf(label: String) = clickable(label).children.filter { SemanticsActions.OnClick in it.config }

    // Shows the card's servers; the menu stays open until dismissed (back on its popup), as the user does.
    private fun showServers(card: SemanticsNode = clickable(string(R.string.cd_more))) {
        tap(card)
        tap(string(R.string.show_servers))
        // Popup windows have root views other than the activity's decor view; those are the open
        // menus.
        val popups = roots(activity).map { (it as android.view.View).rootView }.filter { it !== activity.window.decorView }
        // A full down-then-up pair of back key events goes to each popup, so its dismiss handling
        // runs.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) popups.forEach { it.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK)) }
        nodes()
    }

    private fun type(label: String, text: String) {
        // Takes the first editable node whose subtree holds the label, so a field is found even
        // when its label or placeholder text sits in a child node.
        nodes().first { n -> SemanticsActions.SetText in n.config && all(n).any { label in labels(it) } }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    // Runs the screen and hands each Intent the view model sends to the service, as the system does.
    private fun until(what: String, cond: () -> Boolean) {
        // The deadline is 20 seconds of wall-clock time; on timeout, the failure message lists
        // everything on screen.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            settle()
            // A service that stopped itself is destroyed and dropped, so the next start Intent
            // builds a fresh controller, as the system creates a new instance.
            svc?.let { if (shadowOf(it.get()).isStoppedBySelf) { it.destroy(); svc = null } }
            while (true) {
                val i = shadowOf(app).nextStartedService ?: break
                // Intents for any other service are taken off the queue and ignored.
                if (i.component?.className != GarnovanVpnService::class.java.name) continue
                // While a controller is alive, it serves every start, and each Intent becomes one
                // onStartCommand call.
                val c = svc ?: Robolectric.buildService(GarnovanVpnService::class.java, i).create().also { svc = it }
                c.withIntent(i).startCommand(0, ++startId)
            }
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out: $what; ${texts()}" }
            Thread.sleep(50)
        }
    }

    /**
     * Returns the activity's own view model instance, the same one the screen uses.
     */
    private fun vm() = androidx.lifecycle.ViewModelProvider(activity)[MainViewModel::class.java]

    private fun string(id: Int, vararg args: Any) = activity.getString(id, *args)

    @Test
    fun job2_addSubscriptionFromTheMenuShowsItsCardAndServers() {
        start()
        assertTrue(texts().toString(), string(R.string.empty_hint) in texts())
        tap(string(R.string.cd_add))
        tap(string(R.string.add_subscription))
        type("Name", "Home")
        type("Subscription URL", url)
        tap("Add")
        // The count 2 in the updated message is the number of links the provider serves.
        until("card") { "Home" in texts() && string(R.string.msg_sub_updated, "Home", 2) in texts() }
        // The usage line must start with "1.00 " from the one-GiB download and contain the
        // middle-dot separator.
        assertTrue(texts().toString(), texts().any { it.startsWith("1.00 ") && " · " in it })
        assertTrue(string(R.string.servers_header) in texts() && string(R.string.empty_hint) !in texts())
        showServers()
        assertTrue(texts().toString(), "server-0" in texts() && "server-1" in texts())
        assertFalse(string(R.string.show_servers) in texts())
    }

    @Test
    fun job5_cardTapRunsAutoAndStopsAndAServerRowConnectsInTheSubscription() {
        val sub = Subscription(name = "Home", url = url)
        start(sub)
        tap("Home")
        // Tapping the card runs Auto over the subscription's servers; the profile it connects must
        // belong to this subscription.
        until("auto connected") { Tunnel.state.value == ConnState.Connected }
        val winner = vm().profiles.value.single { it.id == Tunnel.activeProfileId.value }
        assertEquals(sub.id, winner.subId)
        // The card's second line names the server Auto connected.
        until("card shows the winner") { winner.name in texts() }
        tap("Home")
        until("stopped") { Tunnel.state.value == ConnState.Disconnected }

        showServers()
        // The other of the two servers is chosen, so the row tap has to change the active profile.
        val other = vm().profiles.value.single { it.subId == sub.id && it.id != winner.id }
        tap(other.label)
        until("server row connected") { Tunnel.state.value == ConnState.Connected && Tunnel.activeProfileId.value == other.id }
        tap("Home")
        until("stopped again") { Tunnel.state.value == ConnState.Disconnected }
    }

    @Test
    fun job5_cardMenuUsageLineAndLockedInfo() {
        val sub = Subscription(name = "Home", url = url)
        val hidden = Subscription(name = "Hidden", url = url + "?h", hidden = true)
        // The hidden subscription's url differs by a query, and a profile named "secret" is stored
        // for it before launch.
        start(sub, hidden, profiles = listOf(Profile(id = "h1", name = "secret", protocol = "vless", server = "127.0.0.1", port = 1, uuid = "u", subId = hidden.id)))
        tap(string(R.string.cd_more))
        tap(string(R.string.menu_refresh))
        until("updated") { string(R.string.msg_sub_updated, "Home", 2) in texts() }
        // Besides the usage figure, the line must end with the formatted expiry date built from
        // the provider's expire value.
        assertTrue(texts().toString(), texts().any { it.startsWith("1.00 ") && it.endsWith(string(R.string.until_date, "01.01.2100")) })

        tap(string(R.string.cd_more))
        tap(string(R.string.menu_ping_group))
        // A ping label is recognised by reformatting its leading number with the ms string and
        // comparing; a label whose first word is not a number becomes -1 and never matches.
        until("pinged") { texts().count { it == string(R.string.ms, it.substringBefore(' ').toIntOrNull() ?: -1) } >= 1 }

        tap(string(R.string.cd_more))
        tap(string(R.string.menu_share_all))
        assertTrue(texts().toString(), string(R.string.share_config_title) in texts())
        tap(string(R.string.close))

        tap(string(R.string.cd_more))
        tap(string(R.string.menu_rename_group))
        // The rename field is found by the current name it holds.
        type("Home", "Work")
        tap(string(R.string.save))
        assertTrue(texts().toString(), "Work" in texts() && "Home" !in texts())

        // A hidden subscription's server opens the locked-info dialog, not the editor.
        showServers(nodes().last { string(R.string.cd_more) in labels(it) })
        // The first clickable child of the "secret" row is taken as its edit button.
        tap(buttonsOf("secret").first())
        assertTrue(texts().toString(), string(R.string.profile_locked_body) in texts())
        tap(string(R.string.ok))
        assertFalse(texts().toString(), string(R.string.profile_locked_body) in texts())

        tap(string(R.string.cd_more))
        tap(string(R.string.menu_delete_group))
        assertFalse("Work" in texts())
        // Deleting the group must also remove its profiles from the view model.
        assertTrue(vm().profiles.value.none { it.subId == sub.id })
    }
}

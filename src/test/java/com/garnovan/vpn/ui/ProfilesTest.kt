/*
 * Drives the profiles screen of MainActivity under Robolectric through Compose semantics nodes,
 * checking both the visible labels and what ProfileStore persists. Each test seeds subscriptions
 * and profiles with start, then finds nodes by their labels and invokes their click or set-text
 * actions, calling settle after each step so snapshot changes reach the screen. The connection
 * tests lean on until, which hands every Intent the app starts to one ServiceController-built
 * GarnovanVpnService and polls until a condition holds. Loopback sockets serve as reachable
 * servers, and a local HttpServer answers the health URL. The fields svc, closers and web are
 * shared by all of this and are torn down in tearDown.
 */
package com.garnovan.vpn.ui

import android.app.Activity
import android.view.KeyEvent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import com.garnovan.vpn.MainActivity
import com.garnovan.vpn.R
import com.garnovan.vpn.all
import com.garnovan.vpn.data.ConnState
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.ProfileStore
import com.garnovan.vpn.data.Recovery
import com.garnovan.vpn.data.StoreSync
import com.garnovan.vpn.data.Subscription
import com.garnovan.vpn.data.Tunnel
import com.garnovan.vpn.failover.FailoverConfig
import com.garnovan.vpn.failover.FailoverHost
import com.garnovan.vpn.failover.FailoverSupervisor
import com.garnovan.vpn.labels
import com.garnovan.vpn.launch
import com.garnovan.vpn.network
import com.garnovan.vpn.roots
import com.garnovan.vpn.vpn.GarnovanVpnService
import com.garnovan.vpn.vpn.ShadowVpnBuilder
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService

// The profiles screen (issue 6 jobs 4, 6, 7, 8): an imported row, the stats card, the share menu and export, the editor.
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class ProfilesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val loopback = InetAddress.getByName("127.0.0.1")
    /**
     * Cleanup lambdas, added by server(), that tearDown runs after the service is destroyed.
     */
    private val closers = mutableListOf<() -> Unit>()
    /**
     * The one live service controller: until builds it on the first started Intent, reuses it for
     * later ones and clears it once the service stops itself.
     */
    private var svc: ServiceController<GarnovanVpnService>? = null
    /**
     * Raised before each startCommand, so every delivered Intent carries a new start id (1, 2, 3,
     * …).
     */
    private var startId = 0
    /**
     * Port 0 takes a free loopback port; every request to /generate_204 gets status 204 with no
     * body, because -1 means no response body.
     */
    private val web = HttpServer.create(InetSocketAddress(loopback, 0), 0).apply {
        createContext("/generate_204") { it.sendResponseHeaders(204, -1); it.close() }
        start()
    }

    init {
        val health = "http://127.0.0.1:${web.address.port}/generate_204"
        // Both health URLs point at the local server before any activity is launched.
        System.setProperty("garnovan.health_url", health)
        System.setProperty("garnovan.health_url2", health)
        // A null prepare result makes VpnService.prepare report that no consent dialog is needed.
        ShadowVpnService.setPrepareResult(null)
        // The disclosure was accepted before: the first connect goes straight to the tunnel.
        app.getSharedPreferences("garnovan", Context.MODE_PRIVATE).edit().putBoolean("vpn_disclosure_ok", true).commit()
        network(NetworkCapabilities.TRANSPORT_WIFI)
        // Tunnel.error is reached statically and can outlive a test, so it is cleared here.
        Tunnel.error.value = null
    }

    @After
    fun tearDown() {
        // The service goes first, then the sockets that the profiles point at, then the health
        // server with no stop delay, and last the properties.
        svc?.destroy()
        closers.forEach { it() }
        web.stop(0)
        System.clearProperty("garnovan.health_url")
        System.clearProperty("garnovan.health_url2")
    }

    private lateinit var activity: MainActivity

    /**
     * Seeds the stores and launches MainActivity; every test calls this before touching the
     * screen.
     */
    private fun start(vararg profiles: Profile, subs: List<Subscription> = emptyList()) {
        // Compose's UI dispatcher outlives a test; a dispatch an earlier test left scheduled was dropped with that test's
        // looper, and its flags would keep every later dispatch (recomposition among them) waiting.
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            // Both private flags are cleared through reflection, and then an empty Runnable is
            // dispatched, so the dispatcher schedules again from a clean state.
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(ui, false)
        }
        ui.dispatch(EmptyCoroutineContext, Runnable {})
        StoreSync.editSubscriptions(app) { subs }
        StoreSync.editProfiles(app) { profiles.toList() }
        activity = launch(MainActivity::class.java)
    }

    /**
     * Opens a listening socket on a free loopback port with a backlog of 50. Tests use its port
     * for a server that accepts connections, and tearDown closes it.
     */
    private fun server() = ServerSocket(0, 50, loopback).also { s -> closers += { s.close() } }

    private fun profile(id: String, port: Int, subId: String = "", locked: Boolean = false) =
        Profile(id = id, name = id, protocol = "vless", server = "127.0.0.1", port = port, uuid = "u-$id", subId = subId, locked = locked)

    // State written outside a composition reaches the screen once the global snapshot's changes are sent.
    private fun settle() {
        androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
        com.garnovan.vpn.settle()
    }

    /**
     * Settles first and then flattens the semantics tree of every root, popup windows included, so
     * each lookup sees the current screen.
     */
    private fun nodes(): List<SemanticsNode> {
        settle()
        return roots(activity).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun texts() = nodes().flatMap { labels(it) }

    private fun tap(label: String) {
        // Takes the first node that both carries the label and can be clicked. When none matches,
        // the error lists every text shown.
        val found = nodes().firstOrNull { label in labels(it) && SemanticsActions.OnClick in it.config }
        found.let { it ?: error("$label not in ${texts()}") }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    // A row's nodes stand as siblings in the list: its switch comes before its label, its ⋮ button (cd_more) after it.
    private fun switchOf(name: String): SemanticsNode {
        val list = nodes()
        // Takes the nodes before the first one labelled exactly with name and, of those, the last
        // toggleable node, which is the row's switch. If the name is missing, indexOfFirst gives
        // -1 and subList throws.
        return list.subList(0, list.indexOfFirst { labels(it) == listOf(name) }).last { SemanticsProperties.ToggleableState in it.config }
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /**
     * Picks icon-only buttons: clickable, not toggleable, and with no labels on the node or its
     * children. They come back in tree order.
     */
    private fun unlabelled(list: List<SemanticsNode>) =
        list.filter { SemanticsActions.OnClick in it.config && SemanticsProperties.ToggleableState !in it.config && labels(it).isEmpty() && it.children.all { c -> labels(c).isEmpty() } }

    private fun menuOf(name: String) {
        val list = nodes()
        val more = activity.getString(R.string.cd_more)
        // Searches from the row's label onward for the first clickable node labelled cd_more,
        // which is that row's ⋮ button.
        click(list.drop(list.indexOfFirst { labels(it) == listOf(name) }).first { more in labels(it) && SemanticsActions.OnClick in it.config })
    }

    // A subscription card shows its servers from its menu's Show servers; the menu is then closed with back on its popup.
    private fun showServers(sub: String) {
        val list = nodes()
        // Here the subscription name only has to appear among a node's labels, not be its only
        // label.
        click(list.drop(list.indexOfFirst { sub in labels(it) }).first { activity.getString(R.string.cd_more) in labels(it) })
        tap(activity.getString(R.string.show_servers))
        // Popups are the view roots other than the activity's decor view. Back is sent to each of
        // them as a down event and then an up event.
        val popups = roots(activity).map { (it as android.view.View).rootView }.filter { it !== activity.window.decorView }
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) popups.forEach { it.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK)) }
        settle()
    }

    /** Runs the looper and hands each started Intent to the service, as the system does, until [cond] holds. */
    private fun until(what: String, ms: Long = 20_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            settle()
            // When a service has stopped itself, it is destroyed and forgotten, so the next
            // started Intent builds a fresh instance.
            svc?.let { if (shadowOf(it.get()).isStoppedBySelf) { it.destroy(); svc = null } }
            while (true) {
                // Drains every pending started Intent on each round, not just one.
                val i = shadowOf(app).nextStartedService ?: break
                val c = svc ?: Robolectric.buildService(GarnovanVpnService::class.java, i).create().also { svc = it }
                c.withIntent(i).startCommand(0, ++startId)
            }
            if (cond()) return
            // On timeout, the message names the wait and adds the screen texts and the tunnel log.
            check(System.currentTimeMillis() < end) { "timed out: $what; ${texts()}; log ${Tunnel.log.value}" }
            // Polls every 50 ms, so the default 20 000 ms allows about 400 rounds.
            Thread.sleep(50)
        }
    }

    /**
     * Returns the text of the first clip item. The !! throws when nothing was copied.
     */
    private fun clip() = activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun job4_rowSwitchConnectsAndStopsPingAllAndMenu() {
        // The socket is opened and closed at once, which leaves a free port with nothing
        // listening, so any connect to it fails.
        val dead = ServerSocket(0, 1, loopback).use { it.localPort }
        val sub = Subscription(name = "S", url = "http://127.0.0.1:1/none")
        // home is reachable, while gone and old point at the dead port, and old also belongs to
        // the subscription.
        start(profile("home", server().localPort), profile("gone", dead), profile("old", dead, sub.id), subs = listOf(sub))
        assertEquals(ToggleableState.Off, switchOf("home").config[SemanticsProperties.ToggleableState])
        click(switchOf("home"))
        // Waits both for the tunnel state and for the switch to reflect it, because the screen
        // updates after the state does.
        until("connected") { Tunnel.state.value == ConnState.Connected && switchOf("home").config[SemanticsProperties.ToggleableState] == ToggleableState.On }
        click(switchOf("home"))
        until("stopped") { Tunnel.state.value == ConnState.Disconnected && switchOf("home").config[SemanticsProperties.ToggleableState] == ToggleableState.Off }

        tap(activity.getString(R.string.ping_all))
        // With home answering and the other two not, the texts should show a latency ending in the
        // unit and also the mark for a failed server.
        until("pinged") { texts().any { it.endsWith(" мс") } && "\u2715" in texts() }

        menuOf("home")
        tap(activity.getString(R.string.share))
        assertTrue(texts().toString(), activity.getString(R.string.show_qr) in texts())
        tap(activity.getString(R.string.close))
        menuOf("home")
        tap(activity.getString(R.string.edit))
        assertTrue(texts().toString(), "127.0.0.1" in texts())
        // The editor's close button (X) comes first in its window, its save button (✓) second.
        click(unlabelled(roots(activity).last().let { all(it.semanticsOwner.rootSemanticsNode) })[0])
        menuOf("gone")
        // The delete item's label is formatted with the profile name, so the lookup builds the
        // same string.
        tap(activity.getString(R.string.delete_profile, "gone"))
        assertFalse(texts().toString(), "gone" in texts())
        // The remaining profiles keep their stored order.
        assertEquals(listOf("home", "old"), ProfileStore(app).load().map { it.id })
    }

    private fun type(label: String, text: String) {
        // Takes the first editable field carrying the label. SetText replaces the field's whole
        // content.
        val field = nodes().first { label in labels(it) && SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
        settle()
    }

    @Test
    fun job6_statsCardWhileConnectedAndRecoveryLineDuringFailover() {
        val a = server()
        val sub = Subscription(name = "S", url = "http://127.0.0.1:1/none")
        start(profile("a", a.localPort, sub.id), profile("b", server().localPort, sub.id), subs = listOf(sub))
        showServers("S")
        // The stats card's incoming label is absent until a connection exists.
        assertFalse(activity.getString(R.string.stat_in) in texts())
        // A subscription's server row connects it within the subscription; the card's tap stops it.
        click(nodes().first { "a" in labels(it) && SemanticsActions.OnClick in it.config })
        // Waits for at least 2 seconds of session stats and for all four card labels.
        until("stats") { Tunnel.stats.value.seconds >= 2 && texts().containsAll(listOf("Входящий", "Исходящий", "Время", "Всего")) }
        // Expects exactly two per-second rate texts and a duration from 00:00:02 to 00:00:09.
        assertTrue(texts().toString(), texts().count { it.endsWith("/с") } == 2 && texts().any { it.matches(Regex("00:00:0[2-9]")) })
        // The failover the way FailoverSupervisorTest drives it, its states published as the service's host does:
        // no server answers, so checks fail, the subscription is searched and refreshed, then a retry waits.
        val steps = listOf(R.string.st_rec_checking, R.string.st_rec_searching, R.string.st_rec_refreshing).map { activity.getString(it) }
        // Records, for each onRecovery call, the recovery text the screen showed right after it,
        // or null if none was shown.
        val shown = mutableListOf<String?>()
        runTest {
            val host = object : FailoverHost {
                // The clock is the test scheduler, so now() follows virtual time and the 31 000 ms
                // advance costs no real time.
                val clock = testScheduler
                override fun now() = clock.currentTime
                override fun log(message: String) {}
                override fun loadCandidates(subId: String) = listOf(profile("a", 1, sub.id), profile("c", 2, sub.id))
                override fun restrictionBlocks(profile: Profile): String? = null
                // Every candidate test returns -1 and every switch is refused, so no candidate is
                // ever adopted and the supervisor keeps searching.
                override suspend fun testCandidate(candidate: Profile) = -1
                override suspend fun probeThroughTunnel(url: String, timeoutMs: Int) = false
                override suspend fun switchTo(candidate: Profile, sessionId: Long) = false
                override fun isSessionCurrent(sessionId: Long) = true
                override fun hasUnderlyingNetwork() = true
                override fun onRecovery(recovery: Recovery?) {
                    Tunnel.recovery.value = recovery
                    shown += texts().firstOrNull { it in steps || it.startsWith("Повтор через") }
                }
            }
            // A jitter fraction of 0.0 keeps the supervisor's delays fixed, so the same virtual
            // time advance reaches the same states every run.
            val job = launch { FailoverSupervisor(host, FailoverConfig(jitterFraction = 0.0)).run(profile("a", 1, sub.id), 1) }
            testScheduler.advanceTimeBy(31_000)
            job.cancel()
        }
        // Expects the three steps in order, followed by the retry line with its countdown at zero.
        assertEquals(steps + "Повтор через 0:00", shown)
        Tunnel.recovery.value = null
        // Clearing the recovery removes every step text from the screen.
        assertTrue(texts().none { it in steps })
        click(nodes().first { "S" in labels(it) && SemanticsActions.OnClick in it.config })
        until("stopped") { Tunnel.state.value == ConnState.Disconnected }
    }

    private fun setClip(text: String) = activity.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", text))

    private fun share(item: Int) {
        // Opens the share menu only when the wanted item is not already shown, so consecutive
        // share calls reuse an open menu.
        if (activity.getString(item) !in texts()) { menuOf("home"); tap(activity.getString(R.string.share)) }
        tap(activity.getString(item))
    }

    @Test
    fun job7_shareMenuCopiesShowsQrAndExportsASirrThatImportsBack() {
        start(profile("home", 443))
        share(R.string.copy_uri)
        val uri = clip()
        // The copied URI starts with the scheme, then uuid@server:port.
        assertTrue(uri, uri.startsWith("vless://u-home@127.0.0.1:443"))
        share(R.string.copy_json)
        // The JSON copy contains the quoted server and the uuid.
        assertTrue(clip(), "\"127.0.0.1\"" in clip() && "u-home" in clip())
        share(R.string.show_qr)
        // The QR screen shows the URI text next to the code.
        assertTrue(texts().toString(), texts().any { "u-home@127.0.0.1:443" in it })
        tap(activity.getString(R.string.close))

        share(R.string.export_config)
        val fields = listOf(R.string.protection, R.string.lock, R.string.keep_open, R.string.who_can_open, R.string.who_selected, R.string.password,
            R.string.who_anyone, R.string.codes, R.string.allow_this_phone, R.string.restrictions, R.string.mobile_only, R.string.expiry_optional,
            R.string.messages, R.string.user_message, R.string.server_message).map { activity.getString(it) }
        // The export form shows every protection, restriction and message field at once.
        assertTrue(texts().toString(), texts().containsAll(fields))
        tap(activity.getString(R.string.who_anyone))
        assertTrue(activity.getString(R.string.anyone_hint) in texts())
        tap(activity.getString(R.string.password))
        // The password option shows two passphrase fields.
        assertTrue(texts().count { it == activity.getString(R.string.passphrase) } == 2)
        tap(activity.getString(R.string.who_selected))
        type(activity.getString(R.string.user_message), "hello")
        tap(activity.getString(R.string.save))
        // Save starts a document picker, ACTION_CREATE_DOCUMENT, with the profile name plus .sirr
        // as the suggested title.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.intent.action)
        assertEquals("home.sirr", pick.intent.getStringExtra(Intent.EXTRA_TITLE))
        val file = File.createTempFile("export", ".sirr").apply { deleteOnExit() }
        // Returns the temp file's Uri as the picker result, and the activity then writes the
        // export into it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settle()
        val sirr = file.readText()
        // The export is not blank, and the uuid does not appear in it as plain text.
        assertTrue(sirr, sirr.isNotBlank() && "u-home" !in sirr)

        // Locked to this phone's key, the file imports back here.
        menuOf("home")
        tap(activity.getString(R.string.delete_profile, "home"))
        // After the delete, the store is empty, so the import below is the only way home can
        // return.
        assertEquals(emptyList<Profile>(), ProfileStore(app).load())
        setClip(sirr)
        tap(activity.getString(R.string.cd_add)); tap("From clipboard")
        assertTrue(texts().toString(), "home" in texts())
        // The imported profile has the original uuid, so the export carried it.
        assertEquals("u-home", ProfileStore(app).load().single().uuid)
    }

    @Test
    fun job8_editorSavesFieldsAndLockedProfilesRefuse() {
        start(profile("home", 443), profile("locked", 444, locked = true))
        menuOf("home")
        tap(activity.getString(R.string.edit))
        type(activity.getString(R.string.name), "renamed")
        // The port is typed as text, and the store ends up holding it as the Int 8443.
        type(activity.getString(R.string.port), "8443")
        // The editor's close button (X) comes first in its window, its save button (✓) second.
        click(unlabelled(roots(activity).last().let { all(it.semanticsOwner.rootSemanticsNode) })[1])
        assertTrue(texts().toString(), "renamed" in texts() && activity.getString(R.string.msg_saved) in texts())
        assertEquals(8443, ProfileStore(app).load().first { it.id == "home" }.port)

        menuOf("locked")
        // A locked profile's menu offers no Edit item.
        assertFalse(texts().toString(), activity.getString(R.string.edit) in texts())
        // Delete closes the menu, as a popup left open would keep the next test's looper busy.
        tap(activity.getString(R.string.delete_profile, "locked"))
        assertFalse("locked" in texts())
    }
}

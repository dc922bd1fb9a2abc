/*
 * Drives MainActivity's Compose screens under Robolectric by finding semantics nodes by label and
 * calling their click and set-text actions directly. It covers the VPN disclosure and consent flow
 * up to a live tunnel, the external-link dialog, the passphrase prompt for a protected clipboard
 * import, the log screen and an import error in a snackbar. Each test registers its cleanup in
 * closers; tearDown runs those before it replaces every launched screen and unsticks the
 * dispatcher again.
 */
package com.garnovan.vpn.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import com.garnovan.vpn.MainActivity
import com.garnovan.vpn.R
import com.garnovan.vpn.all
import com.garnovan.vpn.data.ConnState
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.ProfileShare
import com.garnovan.vpn.data.StoreSync
import com.garnovan.vpn.data.Tunnel
import com.garnovan.vpn.labels
import com.garnovan.vpn.launch
import com.garnovan.vpn.roots
import com.garnovan.vpn.settle
import com.garnovan.vpn.vpn.GarnovanVpnService
import com.garnovan.vpn.vpn.ShadowVpnBuilder
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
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
import org.robolectric.shadows.ShadowVpnService

// The phone dialogs and the log screen (issue 6 jobs 1 (snackbar), 3, 9, 10), driven through MainActivity by label.
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class DialogsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    /**
     * Every activity launched is kept so tearDown can dispose each one, not only the last.
     */
    private val activities = mutableListOf<MainActivity>()
    /**
     * Cleanup for sockets, the health server, system properties and the service, run first in
     * tearDown.
     */
    private val closers = mutableListOf<() -> Unit>()

    // Compose's main-thread dispatcher posts its message once until it runs. Robolectric drops queued messages
    // between tests, and a dispatch from another thread (a snackbar's timer, a flow the service updates) can land
    // just before that: the dispatcher would then wait for a message that never comes and no later composition
    // would run, in this class or the next. So each test starts with it unstuck, and ends with its screens
    // disposed (their timers and collectors cancelled) and the dispatcher unstuck.
    @Before
    fun unstick() {
        // The main thread's Compose dispatcher is taken from its coroutine context.
        val ui = AndroidUiDispatcher.CurrentThread[ContinuationInterceptor] as AndroidUiDispatcher
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(ui, false)
        }
        // An empty dispatch then posts a fresh message, and settle runs it.
        ui.dispatch(EmptyCoroutineContext, Runnable {})
        settle()
    }

    @After
    fun tearDown() {
        closers.forEach { it() }
        // prepare goes back to returning null, which means permission is already granted, so a
        // later test is not asked for consent.
        ShadowVpnService.setPrepareResult(null)
        Tunnel.clearLog()
        // Replacing the content with a plain View disposes each composition.
        activities.forEach { it.setContentView(android.view.View(it)) }
        unstick()
    }

    private fun open(intent: Intent? = null) = launch(MainActivity::class.java, intent).also { activity = it; activities += it }

    // Dialogs and menus are windows above the activity: the last root is searched first.
    private fun nodes(): List<SemanticsNode> {
        settle()
        // Windows are searched topmost first, and each tree is flattened into one list.
        return roots(activity).reversed().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun texts() = nodes().flatMap { labels(it) }

    private fun tap(label: String) {
        // Both the label and a click action are required, so plain text that matches a button
        // label is skipped; on no match the error lists every text on screen.
        val found = nodes().firstOrNull { label in labels(it) && SemanticsActions.OnClick in it.config }
        found.let { it ?: error("$label not in ${texts()}") }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun type(label: String, text: String) {
        // first throws if no editable field carries the label.
        val field = nodes().first { label in labels(it) && SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    private fun s(id: Int) = activity.getString(id)

    private fun fromClipboard(text: String) {
        activity.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", text))
        // Opens the add menu, then picks the clipboard entry by its English label.
        tap(s(R.string.cd_add)); tap("From clipboard")
    }

    private fun profile(name: String, port: Int) =
        Profile(id = name, name = name, protocol = "vless", server = "127.0.0.1", port = port, uuid = "u-$name")

    @Test
    fun job3_disclosureDeclineGivesMessageAcceptOpensConsentAndConnects() {
        // A listening socket as the profile's server, so a TCP connect to it succeeds.
        val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).also { s -> closers += { s.close() } }
        val web = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
        // The health endpoint answers 204 with no body; both health URLs are pointed at it through
        // system properties, which the closer clears.
        web.createContext("/generate_204") { it.sendResponseHeaders(204, -1); it.close() }
        web.start()
        closers += { web.stop(0); System.clearProperty("garnovan.health_url"); System.clearProperty("garnovan.health_url2") }
        System.setProperty("garnovan.health_url", "http://127.0.0.1:${web.address.port}/generate_204")
        System.setProperty("garnovan.health_url2", "http://127.0.0.1:${web.address.port}/generate_204")
        StoreSync.editProfiles(app) { listOf(profile("p1", server.localPort)) }
        // prepare now returns a consent intent, so connecting must first ask for consent.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.CONSENT"))
        open()
        // The row's switch asks to connect.
        fun switch() = nodes().first { androidx.compose.ui.semantics.SemanticsProperties.ToggleableState in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke().also { settle() }

        // The first switch shows the disclosure; declining closes it, shows the need-permission
        // message and starts no consent activity.
        switch()
        assertTrue(texts().toString(), s(R.string.vpn_disclosure_title) in texts())
        tap(s(R.string.vpn_disclosure_decline))
        assertFalse(s(R.string.vpn_disclosure_title) in texts())
        assertTrue(texts().toString(), s(R.string.msg_need_vpn_permission) in texts())
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)

        switch()
        // Accepting records vpn_disclosure_ok in the "garnovan" preferences and starts the consent
        // intent for a result.
        tap(s(R.string.vpn_disclosure_accept))
        val consent = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.net.vpn.CONSENT", consent.intent.action)
        assertTrue(app.getSharedPreferences("garnovan", Context.MODE_PRIVATE).getBoolean("vpn_disclosure_ok", false))
        ShadowVpnService.setPrepareResult(null)
        // prepare is cleared before RESULT_OK is fed back, so the app goes on to start the
        // service.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null)

        // The service runs as the system would start it, until the tunnel is up; then it is stopped again.
        var svc: ServiceController<GarnovanVpnService>? = null
        closers += { svc?.destroy() }
        var id = 0
        // Idles the main looper, delivers any service start intent to one controller (created on
        // the first intent) with a rising start id, and sleeps 50 ms, failing after 20 seconds
        // with the tunnel log.
        fun until(state: ConnState) {
            val end = System.currentTimeMillis() + 20_000
            while (Tunnel.state.value != state) {
                check(System.currentTimeMillis() < end) { "not $state; log ${Tunnel.log.value}" }
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(app).nextStartedService?.let { i ->
                    svc = (svc ?: Robolectric.buildService(GarnovanVpnService::class.java, i).create()).also { it.withIntent(i).startCommand(0, ++id) }
                }
                Thread.sleep(50)
            }
        }
        until(ConnState.Connected)
        // The active profile is the one stored at the start.
        assertEquals("p1", Tunnel.activeProfileId.value)
        // Toggling the switch again must take the tunnel back down.
        switch()
        until(ConnState.Disconnected)
    }

    @Test
    fun job9_externalLinkAddOrCancelAndPassphrasePromptOkOrCancel() {
        // The port is the name's length, so "ext-cancel" gives 10 and "ext-add" gives 7.
        fun view(name: String) = Intent(Intent.ACTION_VIEW, Uri.parse("vless://11111111-2222-3333-4444-555555555555@127.0.0.1:${name.length}?security=none#$name"))
        open(view("ext-cancel"))
        tap(s(R.string.cancel))
        assertFalse(s(R.string.external_link_title) in texts())
        open(view("ext-add"))
        tap(s(R.string.add))
        assertFalse(s(R.string.external_link_title) in texts())
        // Only the link whose dialog was accepted is in the list.
        assertTrue(texts().toString(), "ext-add" in texts() && "ext-cancel" !in texts())

        // A passphrase export of a profile, pasted from the clipboard to bring up the prompt.
        val sirr = ProfileShare.export(app, listOf(profile("protected", 4433)),
            ProfileShare.Options(ProfileShare.Mode.PASS, passphrase = "pw"))
        fromClipboard(sirr)
        assertTrue(texts().toString(), s(R.string.password_prompt) in texts())
        tap(s(R.string.cancel))
        assertFalse(s(R.string.password_prompt) in texts())
        // Cancelling the prompt adds nothing.
        assertFalse("protected" in texts())
        fromClipboard(sirr)
        type(s(R.string.password), "pw")
        tap(s(R.string.ok))
        assertFalse(s(R.string.password_prompt) in texts())
        // With the right passphrase the prompt closes and the profile appears.
        assertTrue(texts().toString(), "protected" in texts())
    }

    @Test
    fun job10_logScreenShowsTunnelLinesClearEmptiesIt() {
        // Tunnel's log outlives activities, so it is cleared before the screen opens.
        Tunnel.clearLog()
        open()
        tap(s(R.string.cd_menu)); tap(s(R.string.nav_log))
        assertTrue(texts().toString(), s(R.string.log_empty) in texts())
        // Lines logged after the screen is open appear without reopening it.
        Tunnel.log("core: Xray started")
        Tunnel.log("Connected")
        assertTrue(texts().toString(), "core: Xray started" in texts() && "Connected" in texts())
        assertFalse(s(R.string.log_empty) in texts())
        // Clear empties Tunnel.log itself, not only the screen.
        tap(s(R.string.log_clear))
        assertEquals(emptyList<String>(), Tunnel.log.value)
        assertTrue(s(R.string.log_empty) in texts() && "Connected" !in texts())
    }

    @Test
    fun job1_snackbarShowsAnImportError() {
        open()
        fromClipboard("vless://not-a-link")
        // A vless link that does not parse is shown as the err_not_npvs message.
        assertTrue(texts().toString(), s(R.string.err_not_npvs) in texts())
    }
}

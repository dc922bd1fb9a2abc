/*
 * The start command (README "## Start"): launches MainActivity in Robolectric as Android starts it, prints
 * the screen (its Compose semantics tree: texts, fields, what can be clicked), performs the steps it is given
 * and prints the screen after each. It is the program's start, not a test: it asserts nothing.
 *
 *   mvn -o -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dstart.steps='Add;type:Name=home;Save'
 *
 * Steps are separated by ';'. "Label" or "tap:Label" clicks the node whose text or description is Label
 * (exact match first, then the first that contains it; an open dialog first), "#N" the N-th clickable as the screen numbers them;
 * "type:Label=text" sets the text of that field; "back" presses back; "wait:N" lets N seconds pass (a connect takes a few); "consent" grants the system's VPN
 * consent the app asked for; "pick:path" answers the file or image picker the app opened last with that file (a
 * relative path is taken from the checkout's root). -Dstart.activity=<class> launches another activity,
 * -Dstart.link=<uri> starts it with ACTION_VIEW of that link, as when a link is opened in another app.
 * -Dstart.tv=true starts it as on a television (the TV screen).
 *
 * An activity of the app started for a result (the QR screen) runs above its caller and is shown and driven until
 * it finishes; then its result goes back to the caller. A screen made of Views is printed from its views: the text
 * of each TextView and Button, other widgets (the barcode view) by class name. The camera permission is granted.
 *
 * Android's part is played here: the services the app starts are handed to GarnovanVpnService, the device's VPN
 * interface is the test shadow ShadowVpnBuilder (one end of a pipe), and the network is Wi-Fi with internet.
 */
package com.garnovan.vpn

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [com.garnovan.vpn.vpn.ShadowVpnBuilder::class])
// The QR screen reads the pixels of a picked image, which takes Android's native graphics.
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class Start {
    private var service: org.robolectric.android.controller.ServiceController<com.garnovan.vpn.vpn.GarnovanVpnService>? = null
    private var startId = 0

    /** An activity of the app that [caller] started for a result with [request]. */
    private class Child(val controller: ActivityController<out Activity>, val caller: Activity, val request: Intent)
    private val children = mutableListOf<Child>()
    /** What each activity started for a result that nothing has answered yet (pickers, the VPN consent). */
    private val asked = mutableListOf<Pair<Activity, ShadowActivity.IntentForResult>>()
    private val pickers = setOf(Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_CREATE_DOCUMENT, Intent.ACTION_GET_CONTENT)
    private var toast: android.widget.Toast? = null

    @Test
    fun start() {
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(System.getProperty("start.activity", "com.garnovan.vpn.MainActivity")) as Class<Activity>
        // The subscription provider stand-in serves two servers that listen here; it also answers the health URL.
        val servers = List(2) { java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress()) }
        val links = java.io.File.createTempFile("links", ".txt").apply { deleteOnExit() }
        links.writeText(servers.mapIndexed { i, s -> "vless://11111111-2222-3333-4444-55555555555$i@127.0.0.1:${s.localPort}?security=none#server-$i" }.joinToString("\n"))
        val provider = provider.SubscriptionProvider("127.0.0.1", 0, links.toPath()).apply { title = "Local" }
        System.setProperty("garnovan.health_url", "http://127.0.0.1:${provider.port()}/generate_204")
        System.setProperty("garnovan.health_url2", "http://127.0.0.1:${provider.port()}/generate_204")
        network(android.net.NetworkCapabilities.TRANSPORT_WIFI)
        println("Subscription provider stand-in: http://127.0.0.1:${provider.port()}/sub")
        // The TV's pairing panel talks to the relay stand-in here, not to the named host.
        val relay = relay.TvRelay("127.0.0.1", 0)
        System.setProperty("garnovan.tv_relay", "http://127.0.0.1:${relay.port()}")
        // Animations jump to their end, as with animations turned off in the developer settings.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        if (System.getProperty("start.tv") == "true") television()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val url = "http://127.0.0.1:${provider.port()}/sub"
        val link = System.getProperty("start.link")?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it.replace("{provider}", url))) }
        var activity = follow(launch(activityClass, link))
        show(activity, "start")
        for (step in System.getProperty("start.steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val done = try {
                perform(activity, step.replace("{provider}", url))
            } catch (e: Exception) {
                "failed: $e"
            }
            activity = follow(activity)
            show(activity, "$step ($done)")
        }
    }

    /**
     * Plays Android's part for what [activity] started for a result: an activity of the app runs above it; one
     * that finished hands its result back to its caller; the rest waits in [asked]. Returns the activity shown.
     */
    private fun follow(activity: Activity): Activity {
        settle()
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList().reversed().forEach { asked += activity to it }
        val done = children.lastOrNull()?.takeIf { it.controller.get().isFinishing }
        if (done != null) {
            children.remove(done)
            val child = done.controller.pause().get()
            shadowOf(done.caller).receiveResult(done.request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
            done.controller.stop().destroy()
            return follow(done.caller)
        }
        val own = asked.lastOrNull { (by, it) -> by === activity && it.intent.component?.packageName == activity.packageName }
            ?: return activity
        asked.remove(own)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(own.second.intent.component!!.className) as Class<Activity>
        // A popup left open on the caller asks for a frame after every frame, and setting an activity up runs the
        // looper until nothing is due: with the choreographer paused frames wait for the clock, which moves on after.
        ShadowChoreographer.setPaused(true)
        val child = try { Robolectric.buildActivity(type, own.second.intent).setup() } finally {
            ShadowChoreographer.setPaused(false)
        }
        ShadowSystemClock.advanceBy(ShadowChoreographer.getFrameDelay())
        children += Child(child, activity, own.second.intent)
        return follow(children.last().controller.get())
    }

    private fun perform(activity: Activity, step: String): String {
        if (step.startsWith("clip:")) {
            val clip = activity.getSystemService(android.content.ClipboardManager::class.java)
            clip.setPrimaryClip(android.content.ClipData.newPlainText("", step.removePrefix("clip:")))
            return "copied to the clipboard"
        }
        if (step.startsWith("wait:")) {
            repeat(step.removePrefix("wait:").toInt() * 20) { settle(); serve(); Thread.sleep(50) }
            return "waited"
        }
        if (step == "consent") {
            // The system's VPN consent, granted: the app is the prepared VPN from now on.
            val consent = asked.lastOrNull { (by, it) -> by === activity && it.intent.action !in pickers } ?: return "no consent asked"
            asked.remove(consent)
            org.robolectric.shadows.ShadowVpnService.setPrepareResult(null)
            shadowOf(activity).receiveResult(consent.second.intent, Activity.RESULT_OK, null)
            return "granted"
        }
        if (step.startsWith("pick:")) {
            val picker = asked.lastOrNull { (by, it) -> by === activity && it.intent.action in pickers } ?: return "no picker open"
            asked.remove(picker)
            val file = java.io.File(System.getProperty("user.dir")).parentFile.resolve(step.removePrefix("pick:"))
            val before = Thread.getAllStackTraces().keys
            shadowOf(activity).receiveResult(picker.second.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            // Work the answer starts on a thread of its own (the QR screen decodes the image so) ends before the screen is read.
            val until = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < until && Thread.getAllStackTraces().keys.any { it !in before && it.name.startsWith("Thread-") }) Thread.sleep(20)
            return "picked $file"
        }
        if (step == "back") {
            activity.onBackPressedDispatcher().onBackPressed()
            return "pressed back"
        }
        val (kind, rest) = when {
            step.startsWith("tap:") -> "tap" to step.removePrefix("tap:")
            step.startsWith("type:") -> "type" to step.removePrefix("type:")
            else -> "tap" to step
        }
        val label = if (kind == "type") rest.substringBefore('=') else rest
        val windows = roots(activity).map { all(it.semanticsOwner.rootSemanticsNode) }
        if (windows.isEmpty()) {
            val buttons = views(activity.window.decorView).filter { it is TextView && it.isClickable }.map { it as TextView }
            val view = byLabel(label, buttons, buttons) { listOf(it.text.toString()) } ?: return "no clickable labelled \"$label\""
            view.performClick()
            return "tapped"
        }
        // A label is looked for in the topmost window first: an open dialog takes the tap before the screen below.
        val node = byLabel(label, windows.flatten().filter { SemanticsActions.OnClick in it.config },
            windows.reversed().flatten().filter { canDo(it, kind) }, ::labels)
            ?: return "no ${if (kind == "tap") "clickable" else "text field"} labelled \"$label\""
        return if (kind == "tap") {
            node.config[SemanticsActions.OnClick].action?.invoke()
            "tapped"
        } else {
            node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(rest.substringAfter('=')))
            "typed"
        }
    }

    /** "#N" is the N-th of [numbered]; else the first of [candidates] labelled [label], then the first whose label contains it. */
    private fun <T> byLabel(label: String, numbered: List<T>, candidates: List<T>, labelsOf: (T) -> List<String>): T? =
        label.removePrefix("#").toIntOrNull()?.takeIf { label.startsWith("#") }?.let { numbered.getOrNull(it - 1) }
            ?: candidates.firstOrNull { label in labelsOf(it) }
            ?: candidates.firstOrNull { labelsOf(it).any { l -> l.contains(label, ignoreCase = true) } }

    /** Hands the services the app started to the VPN service, as Android does; a service that stopped itself ends. */
    private fun serve() {
        service?.let { if (shadowOf(it.get()).isStoppedBySelf) { it.destroy(); service = null } }
        while (true) {
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService ?: break
            if (intent.component?.className != com.garnovan.vpn.vpn.GarnovanVpnService::class.java.name) continue
            val controller = service ?: Robolectric.buildService(com.garnovan.vpn.vpn.GarnovanVpnService::class.java, intent).create()
            service = controller
            controller.withIntent(intent).startCommand(0, ++startId)
        }
    }

    private fun canDo(node: SemanticsNode, kind: String) =
        (if (kind == "tap") SemanticsActions.OnClick else SemanticsActions.SetText) in node.config

    /** Clickables numbered in the order the screen prints them; the step "#N" taps the N-th. */
    private var clickables = 0

    private fun show(activity: Activity, title: String) {
        clickables = 0
        println("=== screen after: $title")
        // Compose lays out a changed tree when it draws, and nothing draws here: lay it out before reading it.
        val composed = roots(activity)
        for (root in composed) {
            @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
            root.measureAndLayoutForTest()
            print(root.semanticsOwner.rootSemanticsNode, 0)
        }
        if (composed.isEmpty()) views(activity.window.decorView).forEach { view -> describe(view)?.let { println(it) } }
        ShadowToast.getLatestToast()?.takeIf { it !== toast }?.let { toast = it; println("(toast) \"${ShadowToast.getTextOfLatestToast()}\"") }
        println()
    }

    /** The shown views of a screen made of Views, in order; a widget from outside Android's own counts as one view. */
    private fun views(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup && android(view) -> (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    private fun android(view: View) = view.javaClass.name.startsWith("android.") || view.javaClass.name.startsWith("com.android.")

    private fun describe(view: View): String? = when {
        view is TextView -> if (view.text.isEmpty()) null else listOfNotNull("[Button]".takeIf { view is Button }, "\"${view.text}\"",
            "*tap* #${++clickables}".takeIf { view.isClickable }).joinToString(" ")
        android(view) -> null
        else -> "[${view.javaClass.simpleName}]"
    }

    private fun print(node: SemanticsNode, depth: Int) {
        val line = describe(node)
        if (line.isNotEmpty()) println("  ".repeat(depth) + line)
        for (child in node.children) print(child, if (line.isEmpty()) depth else depth + 1)
    }

    private fun describe(node: SemanticsNode): String {
        val c = node.config
        val parts = mutableListOf<String>()
        c.getOrNull(SemanticsProperties.Role)?.let { parts += "[$it]" }
        if (SemanticsActions.SetText in c) parts += "[field]"
        c.getOrNull(SemanticsProperties.ContentDescription)?.let { parts += "(${it.joinToString()})" }
        c.getOrNull(SemanticsProperties.Text)?.let { parts += it.joinToString(" ") { t -> "\"$t\"" } }
        c.getOrNull(SemanticsProperties.EditableText)?.let { parts += "= \"$it\"" }
        c.getOrNull(SemanticsProperties.ToggleableState)?.let { parts += "<$it>" }
        if (parts.isEmpty() && SemanticsActions.OnClick !in c) return ""
        if (SemanticsActions.OnClick in c) parts += "*tap* #${++clickables}"
        if (SemanticsProperties.Disabled in c) parts += "(disabled)"
        return parts.joinToString(" ")
    }

    private fun Activity.onBackPressedDispatcher() = (this as androidx.activity.ComponentActivity).onBackPressedDispatcher
}

/**
 * Starts an activity as Android does. Robolectric makes a new Application for every test in one process, and
 * lifecycle's AndroidViewModelFactory keeps the first it was given: forgotten here, or a view model would read
 * an earlier test's stores.
 */
internal fun <T : Activity> launch(type: Class<T>, intent: android.content.Intent? = null): T {
    androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
        .apply { isAccessible = true }.set(null, null)
    // Compose's main-thread dispatcher posts one message and waits for it; Robolectric drops queued messages
    // between tests, so a dispatch an earlier test left queued would freeze every later screen.
    val ui = androidx.compose.ui.platform.AndroidUiDispatcher.CurrentThread[kotlin.coroutines.ContinuationInterceptor]
        as androidx.compose.ui.platform.AndroidUiDispatcher
    for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        ui.javaClass.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(ui, false)
    }
    ui.dispatch(kotlin.coroutines.EmptyCoroutineContext, Runnable {})
    settle()
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Every network the device has is of [transport], with internet and not suspended. */
internal fun network(transport: Int) {
    val cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
    for (n in cm.allNetworks) {
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)
        shadowOf(cm).setNetworkCapabilities(n, caps)
    }
}

/** The device becomes a television: its configuration and the UI mode type (4) MainActivity.isTv() reads. */
internal fun television() {
    RuntimeEnvironment.setQualifiers("w960dp-h540dp-land-television")
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.UiModeManager::class.java)).setCurrentModeType(4)
}

/**
 * Runs the main looper's tasks, moving the clock on to each, until none is left within a second; at most a
 * bounded number, since some Compose popups re-post frames without end here.
 */
internal fun settle() {
    val looper = shadowOf(Looper.getMainLooper())
    val until = SystemClock.uptimeMillis() + 1000
    for (i in 0 until 5000) {
        val next = looper.nextScheduledTaskTime.toMillis()
        if (next == 0L || next > until) return
        looper.runOneTask()
    }
}

internal fun labels(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
        listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

internal fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

/**
 * Compose roots of the activity's window and of any dialog or popup window open above it, laid out first:
 * Robolectric draws no frame, and a lazy list composes its items only when it is measured.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
internal fun roots(activity: Activity): List<RootForTest> {
    val views = mutableListOf(activity.window.decorView)
    // The window manager is process-wide: it still holds the windows of activities earlier tests started.
    views += android.view.WindowManagerGlobal.getInstance().windowViews.filter { owner(it.context) === activity }
    return views.distinct().flatMap { find(it) }.distinct().onEach { it.measureAndLayoutForTest() }
}

private fun owner(context: android.content.Context?): android.content.Context? =
    if (context is android.content.ContextWrapper && context !is Activity) owner(context.baseContext) else context

internal fun find(view: View): List<RootForTest> = when {
    view is RootForTest -> listOf(view)
    view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
    else -> emptyList()
}

/*
 * Launches the main activity under Robolectric and drives its Compose shell only through
 * semantics. Each read settles the main looper, lays out every root and flattens the semantics
 * trees, so nodes are matched by their visible labels. A tap invokes the node's OnClick action
 * directly, then settles again so the next read sees the recomposed tree. Outgoing intents are
 * read from the shadow activity's queue of started activities. File-picker and scanner answers are
 * fed back with receiveResult, so the screen's own result handlers run as they would on a device.
 */
package com.garnovan.vpn.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.garnovan.vpn.MainActivity
import com.garnovan.vpn.R
import com.garnovan.vpn.all
import com.garnovan.vpn.labels
import com.garnovan.vpn.launch
import com.garnovan.vpn.roots
import com.garnovan.vpn.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

// The phone shell (issue 6 jobs 1 and 2): top bar, drawer, bottom bar, snackbar and the add menu, driven by label.
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    /**
     * JUnit builds a new test instance for each test method, so each test starts from a freshly
     * launched activity.
     */
    private val activity: MainActivity = launch(MainActivity::class.java)

    private fun nodes(): List<SemanticsNode> {
        settle()
        // Compose lays out a changed tree when it draws, and nothing draws here.
        return roots(activity).onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun texts() = nodes().flatMap { labels(it) }

    private fun tap(label: String) {
        // Only nodes that carry an OnClick action match, so a plain text with the same label is
        // passed over in favour of the clickable node; the first match in tree order wins.
        val found = nodes().firstOrNull { label in labels(it) && SemanticsActions.OnClick in it.config }
        found.let { it ?: error("$label not in ${texts()}") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /**
     * Null clears the clipboard so the empty-clipboard message path is reached; any other value is
     * set as a plain-text clip with an empty label.
     */
    private fun clip(text: String?) = activity.getSystemService(ClipboardManager::class.java).run {
        if (text == null) clearPrimaryClip() else setPrimaryClip(ClipData.newPlainText("", text))
    }

    /**
     * The port is the name's length, so each name gives a distinct, well-formed link; "from-file"
     * gives port 9. The fragment carries the name that the screen shows once the link is imported.
     */
    private fun link(name: String) = "vless://11111111-2222-3333-4444-555555555555@127.0.0.1:${name.length}?security=none#$name"

    @Test
    fun shellTitlesDrawerPublicKeyAndLinks() {
        val log = activity.getString(R.string.nav_log)
        assertTrue("Garnovan" in texts() && "Get profiles" in texts())
        tap(activity.getString(R.string.cd_menu))
        tap(log)
        // Choosing the log item must leave exactly two nodes labelled with its title, and the
        // servers-only "Get profiles" text must be gone.
        assertEquals(texts().toString(), 2, texts().count { it == log })
        assertFalse("Get profiles" in texts())
        tap(activity.getString(R.string.nav_servers))
        assertTrue("Get profiles" in texts())

        tap(activity.getString(R.string.my_public_key))
        val shown = texts()
        tap(activity.getString(R.string.copy))
        // The key must be over 40 characters and must already be on screen before the copy, and
        // the copy button must be gone afterwards.
        val key = activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(key.length > 40 && key in shown)
        assertFalse(activity.getString(R.string.copy) in texts())

        tap(activity.getString(R.string.privacy_policy))
        assertEquals(Uri.parse("https://vendor.example/privacy"), shadowOf(activity).nextStartedActivity.data)
        tap("Get profiles")
        assertEquals(Uri.parse("https://provider.example/vpn.html"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun addMenuClipboardFileAndQr() {
        val add = activity.getString(R.string.cd_add)
        clip(null)
        tap(add); tap("From clipboard")
        assertTrue(texts().toString(), activity.getString(R.string.msg_clipboard_empty) in texts())

        clip(link("from-clipboard"))
        tap(add); tap("From clipboard")
        assertTrue(texts().toString(), "from-clipboard" in texts())

        val file = File.createTempFile("profiles", ".txt").apply { writeText(link("from-file")); deleteOnExit() }
        tap(add); tap("From file")
        // The file pick must be launched for result as ACTION_OPEN_DOCUMENT; answering it with the
        // temp file's Uri makes the screen read that file and import its link.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertTrue(texts().toString(), "from-file" in texts())

        tap(add); tap("Scan QR code")
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(QrScanActivity::class.java.name, scan.intent.component!!.className)
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("qr", link("from-qr")))
        assertTrue("from-qr" in texts())
    }
}

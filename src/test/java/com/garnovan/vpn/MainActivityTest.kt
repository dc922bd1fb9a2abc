/*
 * Launches MainActivity under Robolectric and checks texts gathered from the semantics trees of
 * all its Compose roots, once on a plain start and once for a start by a link.
 */
package com.garnovan.vpn

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Settles the main looper first so that pending work is shown, then collects the text,
     * description and edited text of every node.
     */
    private fun texts(activity: MainActivity): List<String> {
        settle()
        return roots(activity).flatMap { all(it.semanticsOwner.rootSemanticsNode) }.flatMap { labels(it) }
    }

    @Test
    fun opensToTheMainScreenWithItsAddControl() {
        val activity = launch(MainActivity::class.java)
        assertTrue(texts(activity).contains("Garnovan"))
        // The add menu itself is driven in ui/ShellTest.
        assertTrue(roots(activity).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
            .any { SemanticsActions.OnClick in it.config && activity.getString(R.string.cd_add) in labels(it) })
    }

    @Test
    fun aViewLinkOpensTheConfirmDialog() {
        val link = "vless://11111111-2222-3333-4444-555555555555@127.0.0.1:443?security=none#home"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // The activity is started with the ACTION_VIEW intent of the link, as when a link is
        // opened in another app.
        val activity = launch(MainActivity::class.java, intent)
        assertTrue(texts(activity).contains(activity.getString(R.string.external_link_title)))
    }
}

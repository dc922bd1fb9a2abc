package com.garnovan.vpn.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import android.view.View
import android.view.ViewGroup
import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.R
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.StoreSync
import com.garnovan.vpn.data.Subscription
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The TV screen mounted as MainActivity mounts it on a television: TvApp(vm) in the TV theme. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class TvAppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val vmStore = ViewModelStore()

    @After
    fun tearDown() = vmStore.clear()

    private fun profile(id: String, subId: String = "") =
        Profile(id = id, name = id, protocol = "vless", server = "127.0.0.1", port = 1, uuid = "u-$id", subId = subId)

    private fun texts(view: View): List<String> = when (view) {
        is RootForTest -> all(view.semanticsOwner.rootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    @Test
    fun job1_statusHintAndServerListWithSubscriptionServersAndImportedProfiles() {
        StoreSync.editSubscriptions(app) { listOf(Subscription(id = "s1", name = "Sub One", url = "http://127.0.0.1:1/s")) }
        StoreSync.editProfiles(app) { listOf(profile("in-sub", "s1"), profile("imported")) }
        val vm = ViewModelProvider(vmStore, ViewModelProvider.AndroidViewModelFactory(app))[MainViewModel::class.java]
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { GarnovanTheme(true) { TvApp(vm) } }
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(activity.window.decorView)
        val want = listOf(R.string.tv_status_off, R.string.tv_press_ok, R.string.tv_servers, R.string.tv_auto)
            .map { app.getString(it) } + listOf("Sub One", "in-sub", "imported")
        assertTrue("$shown", shown.containsAll(want))
    }
}

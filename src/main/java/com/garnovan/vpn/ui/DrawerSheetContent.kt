/*
 * Builds the navigation drawer. DrawerSheet wraps DrawerSheetContent in o2.b, and the content
 * draws a title, one item per route, an L2.e call and two action items. Each item's click lambda
 * is kept through the composer and rebuilt when any of its input checks returns true. Selecting a
 * route writes screenState, which both the selected flag here and ScreenTitle read.
 */
package com.garnovan.vpn.ui

import H.A3
import H.J1_2
import H.L2
import H.o2
import J0.v_2
import W.n_2
import android.content.Context
import androidx.compose.foundation.layout.a_2
import com.garnovan.vpn.R
import s.u_2
import kotlinx.coroutines.CoroutineScope

internal class DrawerSheet(
    private val scope: CoroutineScope,
    private val drawer: J1_2,
    private val context: Context,
    private val screenState: K.e0_2<String>,
    private val showPubKeyState: K.e0_2<Boolean>,
) : (K.m_2, Int) -> Unit {
    override fun invoke(composer: K.m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val impl = composer as K.q_2
            if (impl.x()) {
                impl.L()
                return
            }
        }
        o2.b(
            0.0f, 1572864, 0L, 0L, composer,
            S.f_2.b(-756814483, DrawerSheetContent(scope, drawer, context, screenState, showPubKeyState), composer),
            null, null, null,
        )
    }
}

internal class DrawerSheetContent(
    private val scope: CoroutineScope,
    private val drawer: J1_2,
    private val context: Context,
    private val screenState: K.e0_2<String>,
    private val showPubKeyState: K.e0_2<Boolean>,
) : (u_2, K.m_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(sheetScope: u_2, composer: K.m_2, changed: Int) {
        var dirty = changed
        // The bits under mask 6 describe sheetScope. When the caller left them at 0, they are
        // filled from the composer check: 4 if it returns true, 2 otherwise.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if ((composer as K.q_2).f(sheetScope)) 4 else 2)
        }
        // Mask 0x13 keeps bits 0, 1 and 4. With changed=16 and an unchanged sheetScope, dirty is
        // 18 and the skip test runs. If sheetScope changed, dirty is 20, and 20 and 0x13 is 16, so
        // the body always runs.
        if ((dirty and 0x13) == 18) {
            val impl = composer as K.q_2
            if (impl.x()) {
                impl.L()
                return
            }
        }
        val title = a.a_2.N(composer, R.string.app_name)
        val fontSize = l2.l_2.F(20)
        val bold = v_2.k
        val titleColor = titleColor(composer, 0)
        val modifier = n_2.a
        A3.b(title, a_2.i(modifier, 24f), titleColor, fontSize, bold, null, 0L, null, 0L, 0, false, 0, 0,
            null, composer, 199728, 0, 131024)

        val impl = composer as K.q_2
        impl.Q(1776777072)
        val items = listOf(
            "profiles" to a.a_2.N(impl, R.string.nav_servers),
            "log" to a.a_2.N(impl, R.string.nav_log),
        )
        for ((route, label) in items) {
            val itemLabel = S.f_2.b(-2006365439, DrawerItemLabel(label), impl)
            // Compares the value read from screenState with this item's route. For example, "log"
            // highlights only the log entry.
            val selected = screen(screenState) == route
            impl.Q(-2005191572)
            // Kotlin's or evaluates all three checks on every pass, unlike ||, so no check is
            // skipped when an earlier one is true.
            val itemInvalid = impl.f(route) or impl.h(scope) or impl.f(drawer)
            var onSelect = impl.G()
            if (itemInvalid || onSelect === K.l_2.a) {
                // route is captured per loop iteration, so each item's lambda selects its own
                // route, not the last one.
                onSelect = { DrawerActions.selectScreen(route, scope, screenState, drawer) }
                impl.a0(onSelect)
            }
            impl.p(false)
            o2.d(itemLabel, selected, onSelect as () -> Unit, a_2.k(modifier, 12f, 0.0f, 2), null, null, impl, 3078)
        }
        impl.p(false)

        // The same spacing is passed to a_2.k for the L2.e call and for both action items below.
        val spacing = 12f
        L2.e(a_2.k(modifier, 0.0f, spacing, 1), 0.0f, 0L, impl, 6, 6)

        val publicKeyLabel = ComposableSingletonsGarnovanAppKt.getLambda_5()
        impl.Q(1776795186)
        val keyInvalid = impl.h(scope) or impl.f(drawer)
        var showKey = impl.G()
        if (keyInvalid || showKey === K.l_2.a) {
            showKey = { DrawerActions.showPublicKey(scope, showPubKeyState, drawer) }
            impl.a0(showKey)
        }
        impl.p(false)
        o2.d(publicKeyLabel, false, showKey as () -> Unit, a_2.k(modifier, spacing, 0.0f, 2), null, null, impl, 3126)

        val privacyLabel = ComposableSingletonsGarnovanAppKt.getLambda_6()
        impl.Q(1776805212)
        // (dirty and 0xe) == 4 holds when sheetScope's bits mark it as changed; for example,
        // dirty=20 gives 20 and 14 = 4. Because this lambda captures sheetScope, it is rebuilt in
        // that case as well as when scope, drawer or context report a change.
        val privacyInvalid = ((dirty and 0xe) == 4) or (impl.h(scope) or impl.f(drawer)) or impl.h(context)
        var openPrivacy = impl.G()
        if (privacyInvalid || openPrivacy === K.l_2.a) {
            openPrivacy = { DrawerActions.openPrivacyPolicy(scope, sheetScope, drawer, context) }
            impl.a0(openPrivacy)
        }
        impl.p(false)
        o2.d(privacyLabel, false, openPrivacy as () -> Unit, a_2.k(modifier, spacing, 0.0f, 2), null, null, impl, 3126)
    }
}

/**
 * Draws a single drawer label with A3.b. The loop above wraps one of these per route through
 * S.f_2.b.
 */
internal class DrawerItemLabel(
    private val label: String,
) : (K.m_2, Int) -> Unit {
    override fun invoke(composer: K.m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val impl = composer as K.q_2
            if (impl.x()) {
                impl.L()
                return
            }
        }
        A3.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
}

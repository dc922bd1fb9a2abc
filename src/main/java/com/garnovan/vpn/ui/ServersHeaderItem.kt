/*
 * Draws the servers list header. A row holds the title, weighted 1.0 to take the spare width, and
 * a ping-all button. When there are no profiles, an 8f spacer and an empty-list hint follow the
 * row instead of the button. The button appears only while profilesValue(profiles) is non-empty,
 * is disabled while busyValue(busy) is true, and calls model.pingAll() on click.
 */
package com.garnovan.vpn.ui

import H.A3
import H.L2
import K.a1_2
import K.m_2
import K.q_2
import androidx.compose.foundation.layout.c_2
import com.garnovan.vpn.MainViewModel
import com.garnovan.vpn.R
import com.garnovan.vpn.data.Profile
import kotlin.jvm.functions.Function3

internal class ServersHeaderItem(
    private val model: MainViewModel,
    private val profiles: a1_2<List<Profile>>,
    private val busy: a1_2<Boolean>,
) : Function3<androidx.compose.foundation.lazy.a_2, m_2, Int, Unit> {
    override fun invoke(scope: androidx.compose.foundation.lazy.a_2, composer: m_2, changed: Int) {
        // impl.x() is consulted only when bit 16 is set and bit 1 is clear, as with changed 0x10.
        // Any other value always redraws the header.
        if ((changed and 0x11) == 16) {
            val impl = composer as q_2
            if (impl.x()) {
                impl.L()
                return
            }
        }
        // row layout node holding the header title and the ping button
        val fillWidth = c_2.a
        val centerVertically = W.b_2.n
        val rowPolicy = s.Q_2.a(s.j_2.a, centerVertically, composer, 48)
        val impl = composer as q_2
        val keyHash = impl.P
        val localMap = impl.m()
        val materialized = W.a_2.c(composer, fillWidth)
        val factory = v0.i_2.b
        impl.U()
        if (impl.O) {
            impl.l(factory)
        } else {
            impl.d0()
        }
        K.d_2.R(composer, v0.i_2.e, rowPolicy)
        K.d_2.R(composer, v0.i_2.d, localMap)
        val setKeyHash = v0.i_2.f
        if (impl.O || impl.G() != keyHash) {
            C.p_2.n(keyHash, impl, keyHash, setKeyHash)
        }
        K.d_2.R(composer, v0.i_2.c, materialized)
        val title = a.a_2.N(composer, R.string.servers_header)
        val color = titleColor(composer, 0)
        val weight = J0.v_2.k
        A3.b(title, s.T_2.a(1.0f), color, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131032)
        impl.Q(621513093)
        // The outer impl.Q(621513093) is opened whether or not the button is shown. The
        // impl.p(false) after the if always closes it.
        if (!profilesValue(profiles).isEmpty()) {
            impl.Q(621515139)
            val modelChanged = impl.h(model)
            var remembered = impl.G()
            // The handler is rebuilt when impl.h(model) reports a change or nothing is stored yet,
            // so a new model never keeps an older model's pingAll.
            if (modelChanged || remembered === K.l_2.a) {
                remembered = { model.pingAll() }
                impl.a0(remembered)
            }
            val onClick = remembered as () -> Unit
            impl.p(false)
            L2.i(
                onClick, null, !busyValue(busy), null, null, null,
                ComposableSingletonsGarnovanAppKt.getLambda_20(), composer, 805306368, 506,
            )
        }
        impl.p(false)
        // impl.p(true) ends the row opened by impl.U(), so the hint below is placed after the row,
        // not inside it.
        impl.p(true)
        // profiles is read again here. With an empty list only the hint shows, and with entries
        // only the button does.
        if (profilesValue(profiles).isEmpty()) {
            s.c_2.a(composer, c_2.c(W.n_2.a, 8f))
            A3.b(
                a.a_2.N(composer, R.string.empty_hint), null, muted.value.toLong(), l2.l_2.F(14), null, null, 0L, null, 0L,
                0, false, 0, 0, null, composer, 3456, 0, 131058,
            )
        }
    }
}

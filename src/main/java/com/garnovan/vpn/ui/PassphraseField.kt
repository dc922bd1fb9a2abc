/*
 * Lays out a column holding a muted size-13 prompt, an 8f spacer and a full-width text field bound
 * to pass. The field shows passphraseValue(pass) and writes every edit back through
 * setPassphraseValue. That is why PassphraseDialogContent's click handler sees whatever was typed
 * last.
 */
package com.garnovan.vpn.ui

import H.A3
import H.C2
import K.e0_2
import K.m_2
import K.q_2
import androidx.compose.foundation.layout.c_2
import com.garnovan.vpn.R
import kotlin.jvm.functions.Function2

internal class PassphraseField(
    private val pass: e0_2<String>,
) : Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val impl = composer as q_2
            if (impl.x()) {
                impl.L()
                return
            }
        }
        // column layout node
        val columnPolicy = s.s_2.a(s.j_2.c, W.b_2.p, composer, 0)
        val impl = composer as q_2
        val keyHash = impl.P
        val localMap = impl.m()
        val modifier = W.n_2.a
        val materialized = W.a_2.c(composer, modifier)
        val factory = v0.i_2.b
        impl.U()
        // impl.O decides whether the node is created from factory or reused through impl.d0().
        if (impl.O) {
            impl.l(factory)
        } else {
            impl.d0()
        }
        K.d_2.R(composer, v0.i_2.e, columnPolicy)
        K.d_2.R(composer, v0.i_2.d, localMap)
        val setKeyHash = v0.i_2.f
        // keyHash is written only when the node is new or the stored value differs, so an
        // unchanged hash causes no update.
        if (impl.O || impl.G() != keyHash) {
            C.p_2.n(keyHash, impl, keyHash, setKeyHash)
        }
        K.d_2.R(composer, v0.i_2.c, materialized)
        A3.b(
            a.a_2.N(composer, R.string.password_prompt), null, muted, l2.l_2.F(13), null, null, 0L, null, 0L,
            0, false, 0, 0, null, composer, 3456, 0, 131058,
        )
        s.c_2.a(composer, c_2.c(modifier, 8f))
        val value = passphraseValue(pass)
        val options = K0.t_2()
        val fillWidth = c_2.a
        // The change handler is stored only when nothing is stored yet, with no key. It keeps the
        // pass captured on the first run, even if a later instance holds a different pass.
        impl.Q(1923008286)
        var remembered = impl.G()
        if (remembered === K.l_2.a) {
            remembered = { it: String -> setPassphraseValue(pass, it) }
            impl.a0(remembered)
        }
        val onValueChange = remembered as (String) -> Unit
        impl.p(false)
        C2.b(
            value, onValueChange, fillWidth, false, null, ComposableSingletonsGarnovanAppKt.passwordFieldLabel, null,
            options, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8241080,
        )
        // This matches the impl.U() call made before the node setup. The prompt, spacer and field
        // above are emitted in between.
        impl.p(true)
    }
}

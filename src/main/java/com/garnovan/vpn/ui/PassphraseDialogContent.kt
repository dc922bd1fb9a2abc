/*
 * Builds the OK button of the passphrase dialog, labelled by okButtonLabel. A click calls onOk
 * with the passphrase currently held in pass.
 */
package com.garnovan.vpn.ui

import H.L2
import K.e0_2
import K.m_2
import K.q_2
import kotlin.jvm.functions.Function2

internal class PassphraseDialogContent(
    private val onOk: (String?) -> Unit,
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
        val impl = composer as q_2
        impl.Q(646124640)
        val onOkChanged = impl.f(onOk)
        // remembered click handler, rebuilt when onOk changes
        var remembered = impl.G()
        if (onOkChanged || remembered === K.l_2.a) {
            // passphraseValue is read inside the lambda, so onOk gets the text present at click
            // time, not the text present at composition.
            remembered = { onOk(passphraseValue(pass)) }
            impl.a0(remembered)
        }
        val onClick = remembered as () -> Unit
        // This pairs with impl.Q(646124640), and the handler lookup must stay between the two
        // calls.
        impl.p(false)
        L2.i(
            onClick, null, false, null, null, null, ComposableSingletonsGarnovanAppKt.okButtonLabel,
            impl, 805306368, 510,
        )
    }
}

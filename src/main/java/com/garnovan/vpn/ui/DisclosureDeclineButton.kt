/*
 * Renders a composable whose click callback reports a refused permission to MainViewModel by
 * calling onPermissionResult(false). The lambda is kept through the composer. It is recreated only
 * when the check on model returns true or the cached slot still holds K.l_2.a.
 */
package com.garnovan.vpn.ui

import H.L2
import com.garnovan.vpn.MainViewModel

internal class DisclosureDeclineButton(
    private val model: MainViewModel,
) : (K.m_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: K.m_2, changed: Int) {
        val impl = composer as K.q_2
        // Nothing changed since the last composition: skip.
        if ((changed and 3) == 2 && impl.x()) {
            impl.L()
            return
        }
        impl.Q(-14766531)
        val modelChanged = impl.h(model)
        var deny = impl.G()
        if (modelChanged || deny === K.l_2.a) {
            // Only a refusal is wired here; nothing in this file passes true.
            deny = { denyPermission(model) }
            impl.a0(deny)
        }
        impl.p(false)
        L2.i(deny as () -> Unit, null, false, null, null, null, ComposableSingletonsGarnovanAppKt.getLambda_2(), impl, 805306368, 510)
    }

    companion object {
        private fun denyPermission(model: MainViewModel) {
            model.onPermissionResult(false)
        }
    }
}

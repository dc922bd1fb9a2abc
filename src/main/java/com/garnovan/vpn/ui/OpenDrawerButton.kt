/*
 * Renders an L2.f element whose click handler passes a lambda calling J1_2.a(drawer, K1_2.Open) to
 * B_2.s on the given scope. The handler is kept through the composer. It is recreated when the
 * scope or drawer check returns true or the slot still holds K.l_2.a, so recompositions reuse the
 * same lambda.
 */
package com.garnovan.vpn.ui

import H.J1_2
import H.K1_2
import H.L2
import U1.B_2
import kotlinx.coroutines.CoroutineScope

internal class OpenDrawerButton(
    private val scope: CoroutineScope,
    private val drawer: J1_2,
) : (K.m_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: K.m_2, changed: Int) {
        val impl = composer as K.q_2
        // Nothing changed since the last composition: skip.
        if ((changed and 3) == 2 && impl.x()) {
            impl.L()
            return
        }
        impl.Q(-2005147011)
        val invalid = impl.h(scope) or impl.f(drawer)
        var dismiss = impl.G()
        if (invalid || dismiss === K.l_2.a) {
            dismiss = { openDrawer(scope, drawer) }
            impl.a0(dismiss)
        }
        impl.p(false)
        L2.f(dismiss as () -> Unit, null, false, null, ComposableSingletonsGarnovanAppKt.getLambda_7(), impl, 196608, 30)
    }

    companion object {
        /**
         * Unlike the DrawerActions handlers, which hand B_2.s a lambda calling drawer.b(), this
         * one passes K1_2.Open to J1_2.a.
         */
        internal fun openDrawer(scope: CoroutineScope, drawer: J1_2) {
            B_2.s(scope, null, { J1_2.a(drawer, K1_2.Open) }, 3)
        }
    }
}

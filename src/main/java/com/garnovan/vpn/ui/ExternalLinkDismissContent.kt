/*
 * Mirrors ExternalLinkConfirmContent: H.L2.i gets a handler calling vm.dismissExternalLink and
 * content from getLambda_14, under its own Q argument 1455777777.
 */
package com.garnovan.vpn.ui

import H.L2
import com.garnovan.vpn.MainViewModel

internal class ExternalLinkDismissContent(
    private val vm: MainViewModel,
) : (K.m_2?, Int) -> Unit {
  override fun invoke(composer: K.m_2?, changed: Int) {
    if ((changed and 3) == 2) {
      val composerImpl = composer as K.q_2
      if (composerImpl.x()) {
        composerImpl.L()
        return
      }
    }
    val composerImpl = composer as K.q_2
    composerImpl.Q(1455777777)
    val vmChanged = composerImpl.h(vm)
    val model = vm
    var onDismiss = composerImpl.G()
    // A new handler is stored through a0 only when h() reports vm changed or G() yields K.l_2.a;
    // in every other call the earlier object is cast and passed on.
    if (vmChanged || onDismiss === K.l_2.a) {
      onDismiss = { dismissExternalLink(model) }
      composerImpl.a0(onDismiss)
    }
    @Suppress("UNCHECKED_CAST")
    val onClick = onDismiss as () -> Unit
    composerImpl.p(false)
    L2.i(
        onClick, null, false, null, null, null,
        ComposableSingletonsGarnovanAppKt.getLambda_14(),
        composerImpl, 805306368, 510,
    )
  }

  companion object {
    fun dismissExternalLink(vm: MainViewModel) {
      vm.dismissExternalLink()
    }
  }
}

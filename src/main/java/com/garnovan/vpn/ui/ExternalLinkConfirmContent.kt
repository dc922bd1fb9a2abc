/*
 * Emits H.L2.i with a click handler that calls vm.confirmExternalLink and with content from
 * getLambda_13. It does so after the same changed-and-3 early return used by the other dialog
 * contents.
 */
package com.garnovan.vpn.ui

import H.L2
import com.garnovan.vpn.MainViewModel

internal class ExternalLinkConfirmContent(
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
    composerImpl.Q(1455773841)
    val vmChanged = composerImpl.h(vm)
    val model = vm
    var onConfirm = composerImpl.G()
    // The handler is rebuilt only when h(vm) reports a change or G() returns K.l_2.a; otherwise
    // the stored object from G() is cast and reused.
    if (vmChanged || onConfirm === K.l_2.a) {
      onConfirm = { confirmExternalLink(model) }
      composerImpl.a0(onConfirm)
    }
    @Suppress("UNCHECKED_CAST")
    val onClick = onConfirm as () -> Unit
    composerImpl.p(false)
    L2.i(
        onClick, null, false, null, null, null,
        ComposableSingletonsGarnovanAppKt.getLambda_13(),
        composerImpl, 805306368, 510,
    )
  }

  companion object {
    fun confirmExternalLink(vm: MainViewModel) {
      vm.confirmExternalLink()
    }
  }
}

/*
 * Emits H.L2.i with content from getLambda_16. Its handler passes false to
 * setLockedInfo, the function ServerMenuEditAction calls with true.
 */
package com.garnovan.vpn.ui

import H.L2
import K.e0_2

internal class LockedInfoDialogContent(
    private val lockedInfo: e0_2<Boolean>,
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
    composerImpl.Q(-437302868)
    val state = lockedInfo
    var onDismiss = composerImpl.G()
    // Unlike the external-link contents, there is no h() check here: the handler is built only
    // when G() returns K.l_2.a, capturing lockedInfo at that moment.
    if (onDismiss === K.l_2.a) {
      onDismiss = { dismissLockedInfo(state) }
      composerImpl.a0(onDismiss)
    }
    @Suppress("UNCHECKED_CAST")
    val onClick = onDismiss as () -> Unit
    composerImpl.p(false)
    L2.i(
        onClick, null, false, null, null, null,
        ComposableSingletonsGarnovanAppKt.getLambda_16(),
        composerImpl, 805306374, 510,
    )
  }

  companion object {
    fun dismissLockedInfo(lockedInfo: e0_2<Boolean>) {
      setLockedInfo(lockedInfo, false)
    }
  }
}

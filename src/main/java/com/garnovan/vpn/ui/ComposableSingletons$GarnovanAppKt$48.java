/*
 * Resolves ResourceIds.string.export through a_2.N and passes the result to A3.b, from one shared
 * f_2 instance that holds no state.
 */
package com.garnovan.vpn.ui;

import H.A3;
import K1.f_2;
import a.a_2;
import com.garnovan.vpn.ResourceIds;
import K.m_2;
import K.q_2;
import L1.k_2;
import s.T_2;

final class ComposableSingletons$GarnovanAppKt$48 implements f_2 {
   public static final ComposableSingletons$GarnovanAppKt$48 INSTANCE = new ComposableSingletons$GarnovanAppKt$48();

   public ComposableSingletons$GarnovanAppKt$48() {
   }

   /**
    * Unboxes changed as a Number, so a null or non-Number value throws, and always returns
    * w1.m_2.a.
    */
   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      invoke((T_2)scope, (m_2)composer, ((Number)changed).intValue());
      return w1.m_2.a;
   }

   public final void invoke(T_2 scope, m_2 composer, int changed) {
      // k_2.e receives scope with its label before the branch, so it runs on every call, including
      // the L() path.
      k_2.e("$this$TextButton", scope);
      // With changed 16, 16 & 17 = 16, so x() chooses between L() and A3.b; with changed 0 or 17,
      // A3.b runs without consulting x().
      if((changed & 17) != 16 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.export), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

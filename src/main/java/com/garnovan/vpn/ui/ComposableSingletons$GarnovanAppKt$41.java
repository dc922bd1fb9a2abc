package com.garnovan.vpn.ui;

import H.A3;
import K1.f_2;
import a.a_2;
import com.garnovan.vpn.ResourceIds;
import K.m_2;
import K.q_2;
import L1.k_2;
import s.T_2;

/*
 * The expiry picker's clear button label (lambda_46).
 */
final class ComposableSingletons$GarnovanAppKt$41 implements f_2 {
   public static final ComposableSingletons$GarnovanAppKt$41 INSTANCE = new ComposableSingletons$GarnovanAppKt$41();

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      invoke((T_2)scope, (m_2)composer, ((Number)changed).intValue());
      return w1.m_2.a;
   }

   public final void invoke(T_2 scope, m_2 composer, int changed) {
      k_2.e("$this$TextButton", scope);
      if((changed & 17) != 16 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.remove_expiry), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }
   }
}

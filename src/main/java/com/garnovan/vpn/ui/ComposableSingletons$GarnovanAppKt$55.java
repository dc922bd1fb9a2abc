/*
 * Looks up ResourceIds.string.server_message with a_2.N and gives it to A3.b, from one shared e_2
 * callback that holds no state.
 */
package com.garnovan.vpn.ui;

import H.A3;
import K1.e_2;
import a.a_2;
import com.garnovan.vpn.ResourceIds;
import K.m_2;
import K.q_2;

final class ComposableSingletons$GarnovanAppKt$55 implements e_2 {
   public static final ComposableSingletons$GarnovanAppKt$55 INSTANCE = new ComposableSingletons$GarnovanAppKt$55();

   public ComposableSingletons$GarnovanAppKt$55() {
   }

   /**
    * Delegates to the typed invoke after unboxing changed and always returns w1.m_2.a.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((m_2)composer, ((Number)changed).intValue());
      return w1.m_2.a;
   }

   public final void invoke(m_2 composer, int changed) {
      // Because || short-circuits, composer is cast to q_2 only when changed & 3 is exactly 2;
      // otherwise A3.b runs unconditionally.
      if((changed & 3) != 2 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.server_message), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

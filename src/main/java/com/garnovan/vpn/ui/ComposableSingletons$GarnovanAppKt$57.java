/*
 * Calls S1_2.b with the value of c_2.x() and the cd_more string resolved by a_2.N, from one shared
 * Function2 instance without state.
 */
package com.garnovan.vpn.ui;

import H.S1_2;
import a.a_2;
import com.garnovan.vpn.ResourceIds;
import K.m_2;
import K.q_2;
import n0.c_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$57 implements Function2 {
   public static final ComposableSingletons$GarnovanAppKt$57 INSTANCE = new ComposableSingletons$GarnovanAppKt$57();

   public ComposableSingletons$GarnovanAppKt$57() {
   }

   /**
    * Unboxes changed as a Number and always returns Unit.INSTANCE after delegating.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(m_2 composer, int changed) {
      // Only changed & 3 equal to 2 lets x() select L(); for example changed 3 goes straight to
      // S1_2.b.
      if((changed & 3) != 2 || !((q_2)composer).x()) {
         // The trailing 0 and 12 are passed unchanged on every call; only the label and composer
         // come from the current call.
         S1_2.b(c_2.x(), a_2.N(composer, ResourceIds.string.cd_more), null, 0L, composer, 0, 12);
      } else {
         ((q_2)composer).L();
      }

   }
}

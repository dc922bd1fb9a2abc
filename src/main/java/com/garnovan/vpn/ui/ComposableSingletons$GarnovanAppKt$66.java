/*
 * Passes a fixed Russian text to A3.b from one shared Function2 instance without state, without any
 * ResourceIds lookup through a_2.N.
 */
package com.garnovan.vpn.ui;

import H.A3;
import K.m_2;
import K.q_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$66 implements Function2 {
   public static final ComposableSingletons$GarnovanAppKt$66 INSTANCE = new ComposableSingletons$GarnovanAppKt$66();

   public ComposableSingletons$GarnovanAppKt$66() {
   }

   /**
    * Unboxes changed as a Number and always returns Unit.INSTANCE.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(m_2 composer, int changed) {
      // changed 2 masks to 2 and lets x() choose L(); changed 0, 1 or 3 calls A3.b directly.
      if((changed & 3) != 2 || !((q_2)composer).x()) {
         // The text is a literal, so it does not go through a_2.N, and the argument after composer
         // is 6 here where the resource-based callbacks pass 0.
         A3.b("Резервные домены (через запятую)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

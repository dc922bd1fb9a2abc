/*
 * Resolves ResourceIds.string.recipient_keys through a_2.N and passes the result to A3.b, using
 * one shared Function2 instance that keeps nothing between calls.
 */
package com.garnovan.vpn.ui;

import H.A3;
import a.a_2;
import com.garnovan.vpn.ResourceIds;
import K.m_2;
import K.q_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$52 implements Function2 {
   public static final ComposableSingletons$GarnovanAppKt$52 INSTANCE = new ComposableSingletons$GarnovanAppKt$52();

   public ComposableSingletons$GarnovanAppKt$52() {
   }

   /**
    * Unboxes changed as a Number; a null changed throws NullPointerException, and the result is
    * always Unit.INSTANCE.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(m_2 composer, int changed) {
      // Example: changed 6 gives 6 & 3 = 2, so x() decides; changed 7 gives 3 and goes straight to
      // A3.b.
      if((changed & 3) != 2 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.recipient_keys), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

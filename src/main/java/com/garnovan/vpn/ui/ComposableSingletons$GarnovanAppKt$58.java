/*
 * Resolves ResourceIds.string.update_subscription through a_2.N and hands it to A3.b, through one
 * stateless shared Function2 callback.
 */
package com.garnovan.vpn.ui;

import H.A3;
import a.a_2;
import com.garnovan.vpn.ResourceIds;
import K.m_2;
import K.q_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$58 implements Function2 {
   public static final ComposableSingletons$GarnovanAppKt$58 INSTANCE = new ComposableSingletons$GarnovanAppKt$58();

   public ComposableSingletons$GarnovanAppKt$58() {
   }

   /**
    * Casts composer and unboxes changed, so a null changed throws NullPointerException; always
    * returns Unit.INSTANCE.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(m_2 composer, int changed) {
      // changed 2 masks to 2 and defers to x(); changed 1 or 3 masks to a value other than 2 and
      // calls A3.b.
      if((changed & 3) != 2 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.update_subscription), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

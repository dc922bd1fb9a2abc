/*
 * Resolves ResourceIds.string.edit through a_2.N and gives the result to A3.b, using one reusable
 * Function2 instance that keeps no state.
 */
package com.garnovan.vpn.ui;

import H.A3;
import a.a_2;
import com.garnovan.vpn.ResourceIds;
import K.m_2;
import K.q_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$60 implements Function2 {
   public static final ComposableSingletons$GarnovanAppKt$60 INSTANCE = new ComposableSingletons$GarnovanAppKt$60();

   public ComposableSingletons$GarnovanAppKt$60() {
   }

   /**
    * Unboxes changed, which must be a non-null Number, and always returns Unit.INSTANCE.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(m_2 composer, int changed) {
      // With changed & 3 equal to 2, x() selects L(); changed 0, 1 or 3 reaches A3.b without
      // calling x().
      if((changed & 3) != 2 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.edit), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

/*
 * Resolves ResourceIds.string.user_message through a_2.N and passes it to A3.b, reusing one Function2
 * instance without fields besides INSTANCE.
 */
package com.garnovan.vpn.ui;

import H.A3;
import a.a_2;
import com.garnovan.vpn.ResourceIds;
import K.m_2;
import K.q_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$54 implements Function2 {
   public static final ComposableSingletons$GarnovanAppKt$54 INSTANCE = new ComposableSingletons$GarnovanAppKt$54();

   public ComposableSingletons$GarnovanAppKt$54() {
   }

   /**
    * The untyped overload only adapts arguments; a non-Number changed fails with
    * ClassCastException here.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(m_2 composer, int changed) {
      // changed 2 or 10 masks to 2 and consults x(); changed 1 masks to 1 and calls A3.b directly.
      if((changed & 3) != 2 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.user_message), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

/*
 * Resolves ResourceIds.string.new_subscription through a_2.N and passes it to A3.b from one shared
 * Function2 instance without state.
 */
package com.garnovan.vpn.ui;

import H.A3;
import a.a_2;
import com.garnovan.vpn.ResourceIds;
import K.m_2;
import K.q_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$63 implements Function2 {
   public static final ComposableSingletons$GarnovanAppKt$63 INSTANCE = new ComposableSingletons$GarnovanAppKt$63();

   public ComposableSingletons$GarnovanAppKt$63() {
   }

   /**
    * Casts composer and unboxes changed; a null or non-Number changed throws, and the result is
    * always Unit.INSTANCE.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(m_2 composer, int changed) {
      // Example: changed 2 gives 2 & 3 = 2, so x() chooses; changed 6 also masks to 2, while
      // changed 5 masks to 1 and calls A3.b.
      if((changed & 3) != 2 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.new_subscription), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

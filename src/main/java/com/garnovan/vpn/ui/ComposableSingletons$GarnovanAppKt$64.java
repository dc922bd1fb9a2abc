/*
 * Looks up ResourceIds.string.name with a_2.N and hands it to A3.b, from a single Function2 instance
 * with no fields besides INSTANCE.
 */
package com.garnovan.vpn.ui;

import H.A3;
import a.a_2;
import com.garnovan.vpn.ResourceIds;
import K.m_2;
import K.q_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$64 implements Function2 {
   public static final ComposableSingletons$GarnovanAppKt$64 INSTANCE = new ComposableSingletons$GarnovanAppKt$64();

   public ComposableSingletons$GarnovanAppKt$64() {
   }

   /**
    * The untyped overload only casts and unboxes, then always returns Unit.INSTANCE.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(m_2 composer, int changed) {
      // Only a masked value of 2 lets x() choose L(); changed 0, 1 or 3 goes straight to A3.b.
      if((changed & 3) != 2 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.name), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

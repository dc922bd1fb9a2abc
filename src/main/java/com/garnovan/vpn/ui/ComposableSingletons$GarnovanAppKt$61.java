/*
 * Passes the add string, resolved by a_2.N from ResourceIds, to A3.b through one shared Function3
 * instance with no state.
 */
package com.garnovan.vpn.ui;

import H.A3;
import a.a_2;
import com.garnovan.vpn.ResourceIds;
import K.m_2;
import K.q_2;
import s.T_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$GarnovanAppKt$61 implements Function3 {
   public static final ComposableSingletons$GarnovanAppKt$61 INSTANCE = new ComposableSingletons$GarnovanAppKt$61();

   public ComposableSingletons$GarnovanAppKt$61() {
   }

   /**
    * Adapts the three untyped arguments with casts and unboxing; a wrong type throws
    * ClassCastException before any call.
    */
   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      invoke((T_2)scope, (m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   /**
    * Intrinsics.checkNotNullParameter is called with scope first, so it runs even when the L() branch is taken.
    */
   public final void invoke(T_2 scope, m_2 composer, int changed) {
      Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
      // changed & 17 equal to 16, as with changed 16, defers to x(); changed 17 masks to 17 and
      // always reaches A3.b.
      if((changed & 17) != 16 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.add), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

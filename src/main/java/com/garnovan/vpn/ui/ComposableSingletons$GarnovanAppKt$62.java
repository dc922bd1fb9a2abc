/*
 * Resolves ResourceIds.string.cancel through a_2.N and hands it to A3.b from one reusable,
 * state-free Function3 callback.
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

final class ComposableSingletons$GarnovanAppKt$62 implements Function3 {
   public static final ComposableSingletons$GarnovanAppKt$62 INSTANCE = new ComposableSingletons$GarnovanAppKt$62();

   public ComposableSingletons$GarnovanAppKt$62() {
   }

   /**
    * Casts scope and composer, unboxes changed, and always returns Unit.INSTANCE whichever branch ran.
    */
   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      invoke((T_2)scope, (m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(T_2 scope, m_2 composer, int changed) {
      Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
      // Because || short-circuits, composer is cast to q_2 and x() is called only when changed &
      // 17 equals 16; otherwise A3.b runs.
      if((changed & 17) != 16 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

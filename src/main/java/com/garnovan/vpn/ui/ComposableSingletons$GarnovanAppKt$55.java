/*
 * Looks up ResourceIds.string.server_message with a_2.N and gives it to A3.b, from one shared Function2
 * callback that holds no state.
 */
package com.garnovan.vpn.ui;

import H.A3;
import a.a_2;
import com.garnovan.vpn.ResourceIds;
import K.m_2;
import K.q_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$55 implements Function2 {
   public static final ComposableSingletons$GarnovanAppKt$55 INSTANCE = new ComposableSingletons$GarnovanAppKt$55();

   public ComposableSingletons$GarnovanAppKt$55() {
   }

   /**
    * Delegates to the typed invoke after unboxing changed and always returns Unit.INSTANCE.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(m_2 composer, int changed) {
      // Because || short-circuits, composer is cast to q_2 only when changed & 3 is exactly 2;
      // otherwise A3.b runs unconditionally.
      if((changed & 3) != 2 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.server_message), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

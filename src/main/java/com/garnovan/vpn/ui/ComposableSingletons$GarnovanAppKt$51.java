/*
 * Looks up ResourceIds.string.file_name with a_2.N and hands the text to A3.b, from a single
 * reusable Function2 instance with no state.
 */
package com.garnovan.vpn.ui;

import H.A3;
import a.a_2;
import com.garnovan.vpn.ResourceIds;
import K.m_2;
import K.q_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$51 implements Function2 {
   public static final ComposableSingletons$GarnovanAppKt$51 INSTANCE = new ComposableSingletons$GarnovanAppKt$51();

   public ComposableSingletons$GarnovanAppKt$51() {
   }

   /**
    * Both arguments are cast before use, so a composer that is not m_2 throws ClassCastException.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(m_2 composer, int changed) {
      // Only the low two bits of changed matter; exactly 2 defers to x(), anything else calls
      // A3.b.
      if((changed & 3) != 2 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.file_name), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

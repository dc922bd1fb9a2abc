/*
 * Looks up ResourceIds.string.share with a_2.N and passes it to A3.b, from a single Function2 instance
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

final class ComposableSingletons$GarnovanAppKt$59 implements Function2 {
   public static final ComposableSingletons$GarnovanAppKt$59 INSTANCE = new ComposableSingletons$GarnovanAppKt$59();

   public ComposableSingletons$GarnovanAppKt$59() {
   }

   /**
    * The untyped overload only converts arguments and returns Unit.INSTANCE whichever branch ran.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(m_2 composer, int changed) {
      // x() runs only when the low two bits of changed equal 2; any other value reaches A3.b
      // without the q_2 cast.
      if((changed & 3) != 2 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.share), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

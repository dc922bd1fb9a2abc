/*
 * Resolves ResourceIds.string.privacy_policy through a_2.N and passes it to A3.b, using a single
 * reusable Function2 instance without state.
 */
package com.garnovan.vpn.ui;

import H.A3;
import a.a_2;
import com.garnovan.vpn.ResourceIds;
import K.m_2;
import K.q_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$56 implements Function2 {
   public static final ComposableSingletons$GarnovanAppKt$56 INSTANCE = new ComposableSingletons$GarnovanAppKt$56();

   public ComposableSingletons$GarnovanAppKt$56() {
   }

   /**
    * Casts composer to m_2 and unboxes changed; a null or non-Number changed throws before
    * anything is drawn.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(m_2 composer, int changed) {
      // Example: changed 2 gives 2 & 3 = 2, leaving x() to choose L(); changed 0 gives 0 and calls
      // A3.b.
      if((changed & 3) != 2 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.privacy_policy), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

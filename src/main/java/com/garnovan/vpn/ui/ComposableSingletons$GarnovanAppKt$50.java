/*
 * Resolves ResourceIds.string.export_title through a_2.N and passes it to A3.b from one shared
 * two-argument Function2 callback without state.
 */
package com.garnovan.vpn.ui;

import H.A3;
import a.a_2;
import com.garnovan.vpn.ResourceIds;
import K.m_2;
import K.q_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$50 implements Function2 {
   public static final ComposableSingletons$GarnovanAppKt$50 INSTANCE = new ComposableSingletons$GarnovanAppKt$50();

   public ComposableSingletons$GarnovanAppKt$50() {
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
      // changed 2 gives 2 & 3 = 2, so x() chooses L(); changed 0, 1 or 3 reaches A3.b without x().
      if((changed & 3) != 2 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.export_title), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

/*
 * Hands the password string, resolved by a_2.N from ResourceIds, to A3.b through one stateless
 * shared Function2 callback.
 */
package com.garnovan.vpn.ui;

import H.A3;
import a.a_2;
import com.garnovan.vpn.ResourceIds;
import K.m_2;
import K.q_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$53 implements Function2 {
   public static final ComposableSingletons$GarnovanAppKt$53 INSTANCE = new ComposableSingletons$GarnovanAppKt$53();

   public ComposableSingletons$GarnovanAppKt$53() {
   }

   /**
    * Casts composer and unboxes changed before delegating, then returns Unit.INSTANCE regardless of
    * which branch ran.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(m_2 composer, int changed) {
      // x() is evaluated only when changed & 3 equals 2; in every other case the q_2 cast is
      // skipped and A3.b runs.
      if((changed & 3) != 2 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.password), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

/*
 * Resolves ResourceIds.string.cancel through a_2.N and passes it to A3.b, from one shared
 * stateless Function3 callback that also takes scope.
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

final class ComposableSingletons$GarnovanAppKt$6 implements Function3 {
   public static final ComposableSingletons$GarnovanAppKt$6 INSTANCE = new ComposableSingletons$GarnovanAppKt$6();

   public ComposableSingletons$GarnovanAppKt$6() {
   }

   /**
    * Casts scope to T_2 and composer to m_2, unboxes changed, and always returns Unit.INSTANCE.
    */
   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      invoke((T_2)scope, (m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(T_2 scope, m_2 composer, int changed) {
      // scope goes to Intrinsics.checkNotNullParameter with its label on every call, before the branch decides between L()
      // and A3.b.
      Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
      // Example: changed 16 masks to 16 and consults x(); changed 1 masks to 1 and calls A3.b
      // directly.
      if((changed & 17) != 16 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.cancel), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

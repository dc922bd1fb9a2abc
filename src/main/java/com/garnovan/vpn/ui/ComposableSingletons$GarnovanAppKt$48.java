/*
 * Resolves ResourceIds.string.export through a_2.N and passes the result to A3.b, from one shared
 * Function3 instance that holds no state.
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

final class ComposableSingletons$GarnovanAppKt$48 implements Function3 {
   public static final ComposableSingletons$GarnovanAppKt$48 INSTANCE = new ComposableSingletons$GarnovanAppKt$48();

   public ComposableSingletons$GarnovanAppKt$48() {
   }

   /**
    * Unboxes changed as a Number, so a null or non-Number value throws, and always returns
    * Unit.INSTANCE.
    */
   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      invoke((T_2)scope, (m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(T_2 scope, m_2 composer, int changed) {
      // Intrinsics.checkNotNullParameter receives scope with its label before the branch, so it runs on every call, including
      // the L() path.
      Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
      // With changed 16, 16 & 17 = 16, so x() chooses between L() and A3.b; with changed 0 or 17,
      // A3.b runs without consulting x().
      if((changed & 17) != 16 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.export), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }

   }
}

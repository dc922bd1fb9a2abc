/*
 * Supplies one fixed label to a TextButton as a stateless Function3. The generic invoke unboxes
 * its arguments, calls the typed invoke and returns Unit.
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

/*
 * The public-key dialog's Copy button label (lambda_40).
 */
final class ComposableSingletons$GarnovanAppKt$35 implements Function3 {
   public static final ComposableSingletons$GarnovanAppKt$35 INSTANCE = new ComposableSingletons$GarnovanAppKt$35();

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      invoke((T_2)scope, (m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(T_2 scope, m_2 composer, int changed) {
      Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
      // Example: changed 16 masks to 16, so the copy label goes to A3.b only when x() is false,
      // and L() runs when it is true. Changed 0 or 17 skips x() and goes straight to A3.b.
      if((changed & 17) != 16 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.copy), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }
   }
}

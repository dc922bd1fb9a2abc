/*
 * Supplies one fixed text as a stateless Function2. The generic invoke unboxes changed, calls the
 * typed invoke and returns Unit.
 */
package com.garnovan.vpn.ui;

import H.A3;
import a.a_2;
import com.garnovan.vpn.ResourceIds;
import K.m_2;
import K.q_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/*
 * The public-key dialog's title (lambda_41).
 */
final class ComposableSingletons$GarnovanAppKt$36 implements Function2 {
   public static final ComposableSingletons$GarnovanAppKt$36 INSTANCE = new ComposableSingletons$GarnovanAppKt$36();

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((m_2)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   public final void invoke(m_2 composer, int changed) {
      // Example: changed 2 masks to 2, so the my_public_key text goes to A3.b only when x() is
      // false, and L() runs when it is true. Changed 0, 1 or 3 skips x().
      if((changed & 3) != 2 || !((q_2)composer).x()) {
         A3.b(a_2.N(composer, ResourceIds.string.my_public_key), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
      } else {
         ((q_2)composer).L();
      }
   }
}

/*
 * Draws a menu icon with a localized content description, as a composable lambda shared through
 * the single INSTANCE. The untyped invoke unboxes the flags and calls the typed overload. That
 * overload either returns on the skip path or builds the vector and hands it to S1_2.b. The vector
 * lives in the static l2.l_2.c, so the path commands run only on the first call that finds the
 * field null.
 */
package com.garnovan.vpn.ui;

import H.S1_2;

import K.q0_2;

import com.garnovan.vpn.R;

import d0.v_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$67 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$67 INSTANCE = new ComposableSingletons$GarnovanAppKt$67();

    public ComposableSingletons$GarnovanAppKt$67() {
    }

    @Override // Function2
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(K.m_2 composer, int i) {
        // Nothing is emitted only when the low two bits of i equal 2 and composerImpl.x() is true.
        // Any other value, such as 0 or 3, falls through and draws the icon.
        if ((i & 3) == 2) {
            K.q_2 composerImpl = (K.q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        // Builds the "Filled.Menu" icon once and caches it
        j0.f_2 imageVector = l2.l_2.c;
        // Three command groups start at (3,18), (3,13) and (3,6) inside the 24 by 24 viewport.
        // Changing a coordinate changes the cached vector for every later caller.
        if (imageVector == null) {
            j0.e_2 imageVectorBuilder = new j0.e_2("Filled.Menu", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int defaultFillType = j0.G_2.a;
            d0.T_2 solidColor = new d0.T_2(v_2.b);
            q0_2 path = new q0_2(3);
            path.i(3.0f, 18.0f);
            path.f(18.0f);
            path.m(-2.0f);
            path.g(3.0f, 16.0f);
            path.m(2.0f);
            path.d();
            path.i(3.0f, 13.0f);
            path.f(18.0f);
            path.m(-2.0f);
            path.g(3.0f, 11.0f);
            path.m(2.0f);
            path.d();
            path.i(3.0f, 6.0f);
            path.m(2.0f);
            path.f(18.0f);
            path.g(21.0f, 6.0f);
            path.g(3.0f, 6.0f);
            path.d();
            j0.e_2.a(imageVectorBuilder, path.d, solidColor);
            imageVector = imageVectorBuilder.b();
            l2.l_2.c = imageVector;
        }
        S1_2.b(imageVector, a.a_2.N(composer, R.string.cd_menu), null, 0L, composer, 0, 12);
    }
}

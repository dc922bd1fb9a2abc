/*
 * Draws a plus icon labelled with the cd_add string. The first call that finds N1.a_2.a null
 * builds "Filled.Add" in a 24 by 24 viewport and stores it there. Every later call reuses the
 * stored vector.
 */
package com.garnovan.vpn.ui;

import H.S1_2;

import K.q0_2;

import com.garnovan.vpn.R;

import d0.v_2;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$74 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$74 INSTANCE = new ComposableSingletons$GarnovanAppKt$74();

    public ComposableSingletons$GarnovanAppKt$74() {
    }

    @Override // Function2
    public Object invoke(Object composer, Object num) {
        invoke((K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(K.m_2 composer, int i) {
        if ((i & 3) == 2) {
            K.q_2 composerImpl = (K.q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        // Builds the "Filled.Add" icon once and caches it
        j0.f_2 imageVector = N1.a_2.a;
        if (imageVector == null) {
            j0.e_2 imageVectorBuilder = new j0.e_2("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int defaultFillType = j0.G_2.a;
            d0.T_2 solidColor = new d0.T_2(v_2.b);
            q0_2 path = new q0_2(3);
            // The outline starts at (19, 13). The directly added j0.l_2(5) and j0.A_2(5) nodes go
            // into the same path.d list as the helper calls around them, so the call order is the
            // node order.
            path.i(19.0f, 13.0f);
            path.f(-6.0f);
            path.m(6.0f);
            path.f(-2.0f);
            path.m(-6.0f);
            j0.l_2 horizontalTo = new j0.l_2(5.0f);
            ArrayList nodes = path.d;
            nodes.add(horizontalTo);
            path.m(-2.0f);
            path.f(6.0f);
            nodes.add(new j0.A_2(5.0f));
            path.f(2.0f);
            path.m(6.0f);
            path.f(6.0f);
            path.m(2.0f);
            path.d();
            j0.e_2.a(imageVectorBuilder, nodes, solidColor);
            imageVector = imageVectorBuilder.b();
            N1.a_2.a = imageVector;
        }
        // The trailing 0 and 12 match the menu and back-arrow icons, which also leave the fourth
        // argument at 0L.
        S1_2.b(imageVector, a.a_2.N(composer, R.string.cd_add), null, 0L, composer, 0, 12);
    }
}

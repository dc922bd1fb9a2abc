/*
 * Draws a back arrow labelled with the cancel string. On first use it builds "Filled.ArrowBack"
 * and stores it in a.a_2.d, and later calls reuse that field instead of rebuilding. The skip check
 * on i decides whether anything is emitted at all.
 */
package com.garnovan.vpn.ui;

import H.S1_2;

import K.q0_2;

import com.garnovan.vpn.R;

import d0.v_2;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$69 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$69 INSTANCE = new ComposableSingletons$GarnovanAppKt$69();

    public ComposableSingletons$GarnovanAppKt$69() {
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
        // Builds the "Filled.ArrowBack" icon once and caches it
        j0.f_2 imageVector = a.a_2.d;
        if (imageVector == null) {
            j0.e_2 imageVectorBuilder = new j0.e_2("Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int defaultFillType = j0.G_2.a;
            d0.T_2 solidColor = new d0.T_2(v_2.b);
            q0_2 path = new q0_2(3);
            path.i(20.0f, 11.0f);
            j0.l_2 horizontalTo = new j0.l_2(7.83f);
            // nodes is the same list as path.d, so the nodes added here directly sit in order
            // among those appended by the path calls. Adding them out of order would change the
            // drawn shape.
            ArrayList nodes = path.d;
            nodes.add(horizontalTo);
            path.h(5.59f, -5.59f);
            path.g(12.0f, 4.0f);
            path.h(-8.0f, 8.0f);
            path.h(8.0f, 8.0f);
            path.h(1.41f, -1.41f);
            path.g(7.83f, 13.0f);
            // This second j0.l_2 node carries 20, the same value as the starting x given to path.i
            // at the top.
            nodes.add(new j0.l_2(20.0f));
            path.m(-2.0f);
            path.d();
            j0.e_2.a(imageVectorBuilder, nodes, solidColor);
            imageVector = imageVectorBuilder.b();
            a.a_2.d = imageVector;
        }
        S1_2.b(imageVector, a.a_2.N(composer, R.string.cancel), null, 0L, composer, 0, 12);
    }
}

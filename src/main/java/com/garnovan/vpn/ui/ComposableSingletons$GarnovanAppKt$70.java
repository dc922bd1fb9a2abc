/*
 * Draws a check mark tinted with ThemeKt.getAccent() and labelled with the save string. The vector
 * is built from an explicit node list rather than path calls, cached in l2.l_2.b and reused
 * afterwards. That field is separate from l2.l_2.c, which holds the menu icon, so the two caches
 * never overwrite each other.
 */
package com.garnovan.vpn.ui;

import H.S1_2;

import com.garnovan.vpn.R;

import d0.v_2;

import j0.n_2;
import j0.u_2;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$GarnovanAppKt$70 implements Function2 {
    public static final ComposableSingletons$GarnovanAppKt$70 INSTANCE = new ComposableSingletons$GarnovanAppKt$70();

    public ComposableSingletons$GarnovanAppKt$70() {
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
        // Builds the "Filled.Check" icon once and caches it
        j0.f_2 imageVector = l2.l_2.b;
        if (imageVector == null) {
            j0.e_2 imageVectorBuilder = new j0.e_2("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            int defaultFillType = j0.G_2.a;
            d0.T_2 solidColor = new d0.T_2(v_2.b);
            // The capacity of 32 only presizes the list. Seven nodes are added, starting at (9,
            // 16.17) and ending with j0.j_2.c, and their order defines the outline.
            ArrayList arrayList = new ArrayList<>(32);
            arrayList.add(new n_2(9.0f, 16.17f));
            arrayList.add(new j0.m_2(4.83f, 12.0f));
            arrayList.add(new u_2(-1.42f, 1.41f));
            arrayList.add(new j0.m_2(9.0f, 19.0f));
            arrayList.add(new j0.m_2(21.0f, 7.0f));
            arrayList.add(new u_2(-1.41f, -1.41f));
            arrayList.add(j0.j_2.c);
            j0.e_2.a(imageVectorBuilder, arrayList, solidColor);
            imageVector = imageVectorBuilder.b();
            l2.l_2.b = imageVector;
        }
        // The accent color fills the fourth argument, and the trailing values become 3072 and 4
        // instead of the 0 and 12 used by the untinted icons.
        S1_2.b(imageVector, a.a_2.N(composer, R.string.save), null, ThemeKt.getAccent(), composer, 3072, 4);
    }
}

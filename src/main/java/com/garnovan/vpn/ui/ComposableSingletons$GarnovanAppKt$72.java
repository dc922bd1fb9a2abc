/*
 * Emits a full-width row as a lazy-list item whose only child is an L2.i element that clears the
 * tunnel log. The row node is built when composerImpl.O is true and otherwise d0() is called. The
 * node then receives its measure policy, local map, compound key hash and modifier. The click
 * handler is kept in a remembered slot, so the same Function0 survives recompositions, and running it
 * calls Tunnel.INSTANCE.clearLog().
 */
package com.garnovan.vpn.ui;

import H.L2;

import K.p0_2;

import androidx.compose.foundation.layout.c_2;

import com.garnovan.vpn.data.Tunnel;

import v0.n_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ComposableSingletons$GarnovanAppKt$72 implements Function3 {
    public static final ComposableSingletons$GarnovanAppKt$72 INSTANCE = new ComposableSingletons$GarnovanAppKt$72();

    public ComposableSingletons$GarnovanAppKt$72() {
    }

    /**
     * Reached through the remembered onClick (and SingletonSupplier kind 0). It clears the log and returns the unit
     * value Unit.INSTANCE.
     */
    static final kotlin.Unit clearLogAction() {
        Tunnel.INSTANCE.clearLog();
        return Unit.INSTANCE;
    }

    @Override // Function3
    public Object invoke(Object lazyItemScope, Object composer, Object num) {
        invoke((androidx.compose.foundation.lazy.a_2) lazyItemScope, (K.m_2) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.foundation.lazy.a_2 lazyItemScope, K.m_2 composer, int i) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        if ((i & 17) == 16) {
            K.q_2 composerImpl = (K.q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        androidx.compose.ui.Modifier fillMaxWidth = c_2.a;
        s.S_2 measurePolicy = s.Q_2.a(s.j_2.b, W.b_2.m, composer, 6);
        K.q_2 composerImpl = (K.q_2) composer;
        int compoundKeyHash = composerImpl.P;
        p0_2 localMap = composerImpl.m();
        W.q_2 modifier = W.a_2.c(composer, fillMaxWidth);
        v0.j_2.c.getClass();
        n_2 constructor = v0.i_2.b;
        J0.g_2 applier = composerImpl.a;
        composerImpl.U();
        // When O is true, a new node is made from v0.i_2.b. Otherwise the existing path through
        // d0() is taken, and no constructor runs.
        if (composerImpl.O) {
            composerImpl.l(constructor);
        } else {
            composerImpl.d0();
        }
        K.d_2.R(composer, v0.i_2.e, measurePolicy);
        K.d_2.R(composer, v0.i_2.d, localMap);
        v0.h_2 setCompositeKeyHash = v0.i_2.f;
        // The hash is written when inserting, or when the stored value from G() differs from
        // compoundKeyHash. An unchanged hash therefore causes no write.
        if (composerImpl.O || !Intrinsics.areEqual(composerImpl.G(), compoundKeyHash)) {
            C.p_2.n(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash);
        }
        K.d_2.R(composer, v0.i_2.c, modifier);
        composerImpl.Q(898338978);
        // Remembered click handler that clears the tunnel log
        Object rememberedValue = composerImpl.G();
        // The lambda is created and stored with a0 only while the slot still holds the K.l_2.a
        // sentinel. Every later recomposition reuses that first instance.
        if (rememberedValue == K.l_2.a) {
            rememberedValue = (Function0) () -> clearLogAction();
            composerImpl.a0(rememberedValue);
        }
        Function0 onClick = (Function0) rememberedValue;
        composerImpl.p(false);
        L2.i(onClick, null, false, null, null, null, ComposableSingletonsGarnovanAppKt.INSTANCE.getLambda_73(), composer, 805306374, 510);
        composerImpl.p(true);
    }
}

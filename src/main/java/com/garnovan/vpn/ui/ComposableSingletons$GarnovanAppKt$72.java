/*
 * Emits a full-width row as a lazy-list item whose only child is an L2.i element that clears the
 * tunnel log. The row node is created while the composer is inserting and otherwise reused. The
 * node then receives its measure policy, local map, compound key hash and modifier. The click
 * handler is kept in a remembered slot, so the same K1.a_2 survives recompositions, and running it
 * calls Tunnel.INSTANCE.clearLog().
 */
package com.garnovan.vpn.ui;

import H.L2;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;

import com.garnovan.vpn.data.Tunnel;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

final class ComposableSingletons$GarnovanAppKt$72 implements K1.f_2 {
    public static final ComposableSingletons$GarnovanAppKt$72 INSTANCE = new ComposableSingletons$GarnovanAppKt$72();

    public ComposableSingletons$GarnovanAppKt$72() {
    }

    /**
     * Reached through the remembered onClick and SingletonSupplier. It clears the log and always
     * returns the unit value w1.m_2.a.
     */
    static final Object clearLogAction() {
        Tunnel.INSTANCE.clearLog();
        return w1.m_2.a;
    }

    @Override // K1.f_2
    public Object invoke(Object lazyItemScope, Object composer, Object num) {
        invoke((androidx.compose.foundation.lazy.a_2) lazyItemScope, (K.m_2) composer, ((Number) num).intValue());
        return w1.m_2.a;
    }

    public final void invoke(androidx.compose.foundation.lazy.a_2 lazyItemScope, K.m_2 composer, int i) {
        L1.k_2.e("$this$item", lazyItemScope);
        if ((i & 17) == 16) {
            K.q_2 composerImpl = (K.q_2) composer;
            if (composerImpl.x()) {
                composerImpl.L();
                return;
            }
        }
        Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
        androidx.compose.ui.layout.MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 6);
        K.q_2 composerImpl = (K.q_2) composer;
        int compoundKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        Modifier modifier = ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
        ComposeUiNode.Companion.getClass();
        kotlin.jvm.functions.Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
        androidx.compose.runtime.Applier<?> applier = composerImpl.getApplier();
        composerImpl.startReusableNode();
        // While inserting, a new node is made by the node constructor. Otherwise the existing node
        // is used, and no constructor runs.
        if (composerImpl.getInserting()) {
            composerImpl.createNode(constructor);
        } else {
            composerImpl.useNode();
        }
        K.d_2.R(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
        K.d_2.R(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
        kotlin.jvm.functions.Function2<ComposeUiNode, Integer, kotlin.Unit> setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The hash is written when inserting, or when the stored value from G() differs from
        // compoundKeyHash. An unchanged hash therefore causes no write.
        if (composerImpl.getInserting() || !L1.k_2.a(composerImpl.G(), compoundKeyHash)) {
            C.p_2.n(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash);
        }
        K.d_2.R(composer, ComposeUiNode.Companion.getSetModifier(), modifier);
        composerImpl.Q(898338978);
        // Remembered click handler that clears the tunnel log
        Object rememberedValue = composerImpl.G();
        // The lambda is created and stored with a0 only while the slot still holds the K.l_2.a
        // sentinel. Every later recomposition reuses that first instance.
        if (rememberedValue == K.l_2.a) {
            rememberedValue = (K1.a_2) () -> clearLogAction();
            composerImpl.a0(rememberedValue);
        }
        K1.a_2 onClick = (K1.a_2) rememberedValue;
        composerImpl.p(false);
        L2.i(onClick, null, false, null, null, null, ComposableSingletonsGarnovanAppKt.INSTANCE.getLambda_73(), composer, 805306374, 510);
        composerImpl.p(true);
    }
}

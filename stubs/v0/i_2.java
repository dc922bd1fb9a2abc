// Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion (R8 name v0.i_2): b = Constructor, c = SetModifier,
// d = SetResolvedCompositionLocals, e = SetMeasurePolicy, f = SetCompositeKeyHash.
package v0;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class i_2 {
    public static final Function0<ComposeUiNode> b = ComposeUiNode.Companion.getConstructor();
    public static final Function2<ComposeUiNode, ?, ?> c = ComposeUiNode.Companion.getSetModifier();
    public static final Function2<ComposeUiNode, ?, ?> d = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, ?, ?> e = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<ComposeUiNode, ?, ?> f = ComposeUiNode.Companion.getSetCompositeKeyHash();

    private i_2() {
    }
}

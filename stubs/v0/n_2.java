// Stand-in for the layout node factory type (R8 name v0.n_2): hands on to the real ComposeUiNode.Constructor.
package v0;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;

public final class n_2 implements Function0<ComposeUiNode> {
    private final Function0<ComposeUiNode> real;

    n_2(Function0<ComposeUiNode> real) {
        this.real = real;
    }

    @Override
    public ComposeUiNode invoke() {
        return real.invoke();
    }
}

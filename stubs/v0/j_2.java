// Stand-in for androidx.compose.ui.node.ComposeUiNode (R8 name v0.j_2): c = its Companion.
package v0;

import androidx.compose.ui.node.ComposeUiNode;

public final class j_2 {
    private j_2() {
    }

    public static final ComposeUiNode.Companion c = ComposeUiNode.Companion;
}

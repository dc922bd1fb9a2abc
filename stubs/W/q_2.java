// Stand-in for androidx.compose.ui.Modifier as the decompiled code types a materialized modifier (R8 name W.q_2):
// holds the real modifier, which K.d_2.R hands to the layout node.
package W;

import androidx.compose.ui.Modifier;

public final class q_2 {
    public final Modifier real;

    public q_2(Modifier real) {
        this.real = real;
    }
}

// Stand-in for androidx.compose.ui.Modifier.Companion (R8 name W.n_2): a = the real companion (the empty Modifier).
package W;

import androidx.compose.ui.Modifier;

public final class n_2 {
    private n_2() {
    }

    public static final Modifier a = Modifier.Companion;
}

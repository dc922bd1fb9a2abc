// Stand-in for androidx.compose.ui.Alignment's companion values (R8 name W.b_2): n = Alignment.CenterVertically.
package W;

import androidx.compose.ui.Alignment;

public final class b_2 {
    public static final Alignment.Vertical n = Alignment.Companion.getCenterVertically();

    private b_2() {
    }
}

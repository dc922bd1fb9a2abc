// Stand-in for androidx.compose.ui.Alignment.Companion (R8 name W.b_2): m = Top, n = CenterVertically, p = Start.
package W;

import androidx.compose.ui.Alignment;

public final class b_2 {
    private b_2() {
    }

    public static final Alignment.Vertical m = Alignment.Companion.getTop();
    public static final Alignment.Vertical n = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal p = Alignment.Companion.getStart();
}

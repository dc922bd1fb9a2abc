// Stand-in for androidx.compose.foundation.layout.Arrangement (R8 name s.j_2): a and b = Start (a Row's default),
// c = Top (a Column's default).
package s;

import androidx.compose.foundation.layout.Arrangement;

public final class j_2 {
    private j_2() {
    }

    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Horizontal b = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Vertical c = Arrangement.INSTANCE.getTop();
}

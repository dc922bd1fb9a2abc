// Stand-in for androidx.compose.foundation.layout.Arrangement (R8 name s.j_2): a = Arrangement.Start.
package s;

import androidx.compose.foundation.layout.Arrangement;

public final class j_2 {
    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();

    private j_2() {
    }
}

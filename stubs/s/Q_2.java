// Stand-in for androidx.compose.foundation.layout.RowKt.rowMeasurePolicy (R8 name s.Q_2): a = the real row
// measure policy for the arrangement and vertical alignment.
package s;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public final class Q_2 {
    private Q_2() {
    }

    public static S_2 a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return S_2.of(RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed));
    }
}

// Stand-in for androidx.compose.foundation.layout.RowKt (R8 name s.Q_2): a = rowMeasurePolicy, handed on to the
// real one (callable from Java only: Kotlin sees it as internal); the policy comes back under its R8 type s.S_2.
package s;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public final class Q_2 {
    private Q_2() {
    }

    public static S_2 a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return new S_2(RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed));
    }
}

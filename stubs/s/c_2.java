// Stand-in for androidx.compose.foundation.layout.SpacerKt (R8 name s.c_2): a = Spacer(modifier), handed on to
// the real one.
package s;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class c_2 {
    private c_2() {
    }

    public static void a(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}

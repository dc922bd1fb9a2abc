// Stand-in for R8-merged statics (R8 name a.a_2): N = stringResource(id), handed on to the real function.
package a;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class a_2 {
    private a_2() {
    }

    public static String N(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}

// Stand-in for R8-merged statics (R8 name a.a_2): N = stringResource(id), handed on to the real function;
// d = the cache of the built Filled.ArrowBack icon.
package a;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class a_2 {
    private a_2() {
    }

    public static j0.f_2 d;

    public static String N(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}

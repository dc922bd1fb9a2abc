/*
 * Stand-in for R8-merged statics (R8 name a.a_2), each handed on to the real function:
 * N = stringResource(id), M = stringResource(id, args), v = androidx.core.content.ContextCompat.checkSelfPermission;
 * d = the cache of the built Filled.ArrowBack icon.
 */
package a;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.core.content.ContextCompat;

public final class a_2 {
    private a_2() {
    }

    public static j0.f_2 d;

    public static String N(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String M(int id, Object[] args, Composer composer) {
        return StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    public static int v(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

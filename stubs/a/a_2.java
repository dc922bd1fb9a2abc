/*
 * Stand-in for R8-merged AndroidX helpers: v = androidx.core.content.ContextCompat.checkSelfPermission.
 */
package a;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a_2 {
    private a_2() {
    }

    public static int v(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

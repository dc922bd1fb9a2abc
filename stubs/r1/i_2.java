// Stand-in for two R8-merged statics (R8 name r1.i_2): d = kotlin.comparisons.compareValues,
// f = androidx.savedstate.ViewTreeSavedStateRegistryOwner.get. Both hand on to the real functions.
package r1;

import android.view.View;

import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import kotlin.comparisons.ComparisonsKt;

public final class i_2 {
    private i_2() {
    }

    public static int d(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    public static Object f(View view) {
        return ViewTreeSavedStateRegistryOwner.get(view);
    }
}

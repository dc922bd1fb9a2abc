// Stand-in for R8-merged ViewTreeLifecycleOwner / ViewTreeViewModelStoreOwner (R8 name androidx.lifecycle.J_2):
// d = ViewTreeLifecycleOwner.get, h = ViewTreeLifecycleOwner.set, e = ViewTreeViewModelStoreOwner.get.
package androidx.lifecycle;

import android.view.View;

public final class J_2 {
    private J_2() {
    }

    public static LifecycleOwner d(View view) {
        return ViewTreeLifecycleOwner.get(view);
    }

    public static ViewModelStoreOwner e(View view) {
        return ViewTreeViewModelStoreOwner.get(view);
    }

    public static void h(View view, LifecycleOwner owner) {
        ViewTreeLifecycleOwner.set(view, owner);
    }
}

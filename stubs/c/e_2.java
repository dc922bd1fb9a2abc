// Stand-in for androidx.activity.compose.ComponentActivityKt (R8 name c.e_2): a = the layout params setContent
// uses for its ComposeView (DefaultActivityContentLayoutParams: wrap_content both ways).
package c;

import android.view.ViewGroup;

public final class e_2 {
    private e_2() {
    }

    public static final ViewGroup.LayoutParams a =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
}

/*
 * Stand-in for the R8 name of androidx.activity.result.ActivityResultLauncher: `a` is launch(input).
 * Hands on to the real launcher that registerForActivityResult returned.
 */
package e;

import androidx.activity.result.ActivityResultLauncher;

public final class d_2 {
    private final ActivityResultLauncher<Object> launcher;

    public d_2(ActivityResultLauncher<Object> launcher) {
        this.launcher = launcher;
    }

    public void a(Object input) {
        launcher.launch(input);
    }
}

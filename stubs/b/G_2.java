// Stand-in for SystemBarStyle's default detectDarkMode lambda (R8 name b.G_2): e tells from the resources'
// configuration whether the night UI mode is on, as the real default does.
package b;

import android.content.res.Configuration;
import android.content.res.Resources;
import kotlin.jvm.functions.Function1;

public final class G_2 {
    private G_2() {
    }

    public static final Function1 e = resources ->
            (((Resources) resources).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
}

// Stand-in for androidx.activity.SystemBarStyle (R8 name b.H_2; the real class is final): holds the real
// SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode) in field a.
package b;

import androidx.activity.SystemBarStyle;
import kotlin.jvm.functions.Function1;

public final class H_2 {
    public final SystemBarStyle a;

    public H_2(int lightScrim, int darkScrim, Function1 detectDarkMode) {
        this.a = SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode);
    }
}

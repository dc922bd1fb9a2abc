// Stand-in for androidx.compose.material3.IconKt (R8 name H.S1_2): b = Icon(ImageVector, contentDescription,
// modifier, tint) with the composer, $changed and $default as they come, handed on to the real Icon through
// its JVM entry.
package H;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.lang.reflect.Method;

public final class S1_2 {
    private S1_2() {
    }

    private static final Method ICON = icon();

    private static Method icon() {
        try {
            return Class.forName("androidx.compose.material3.IconKt").getMethod("Icon-ww6aTOc", ImageVector.class,
                    String.class, Modifier.class, long.class, Composer.class, int.class, int.class);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void b(j0.f_2 imageVector, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        try {
            ICON.invoke(null, imageVector.a, contentDescription, modifier, tint, composer, changed, defaults);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

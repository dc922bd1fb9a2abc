// Stand-in for androidx.compose.runtime.Updater (R8 name K.d_2): R = Updater.set(value, setter) on the composer.
package K;

import androidx.compose.runtime.Composer;

import java.util.Objects;

public final class d_2 {
    private d_2() {
    }

    public static void R(Composer composer, v0.h_2 setter, Object value) {
        if (value instanceof p0_2) value = ((p0_2) value).real;
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }
}

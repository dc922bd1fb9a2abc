// Stand-in for androidx.compose.runtime.Updater (R8 name K.d_2): R = Updater.set, which applies a value to the
// node being emitted when it is new or differs from the remembered one. Values held under their R8 types
// (W.q_2, K.p0_2, s.S_2) reach the node as the real objects.
package K;

import androidx.compose.runtime.Composer;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class d_2 {
    private d_2() {
    }

    @SuppressWarnings("unchecked")
    public static void R(Composer composer, Function2 setter, Object value) {
        Object real = value instanceof W.q_2 ? ((W.q_2) value).real
            : value instanceof p0_2 ? ((p0_2) value).real
            : value instanceof s.S_2 ? ((s.S_2) value).real : value;
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), real)) {
            composer.updateRememberedValue(real);
            composer.apply(real, setter);
        }
    }
}

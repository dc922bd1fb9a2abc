// Stand-in for androidx.compose.ui.ComposedModifierKt (R8 name W.a_2): c = materializeModifier, handed on to the
// real one; the result comes back under its R8 type W.q_2.
package W;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class a_2 {
    private a_2() {
    }

    public static q_2 c(Composer composer, Modifier modifier) {
        return new q_2(ComposedModifierKt.materializeModifier(composer, modifier));
    }
}

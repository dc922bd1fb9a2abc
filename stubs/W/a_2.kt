// Stand-in for androidx.compose.ui.ComposedModifierKt (R8 name W.a_2): c = Composer.materialize(modifier),
// handed on to the real function; the result is the real modifier under the W.q_2 type.
package W

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object a_2 {
    @JvmStatic
    fun c(composer: Composer, modifier: Modifier): q_2 = object : q_2, Modifier by composer.materialize(modifier) {}
}

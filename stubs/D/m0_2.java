// Stand-in for androidx.compose.foundation.text.selection.SelectionContainerKt (R8 name D.m0_2):
// c = SelectionContainer(modifier, content), handed on to the real one (a null modifier is the default).
package D;

import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class m0_2 {
    private m0_2() {
    }

    @SuppressWarnings("unchecked")
    public static void c(Modifier modifier, Function2 content, Composer composer, int changed) {
        SelectionContainerKt.SelectionContainer(modifier == null ? Modifier.Companion : modifier, content, composer, changed & ~14, 0);
    }
}

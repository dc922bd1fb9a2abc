// Stand-in for androidx.compose.runtime.PersistentCompositionLocalMap (R8 name K.p0_2), a sealed interface that
// cannot be implemented here: holds the real composition-local map, which K.d_2.R hands to the node.
package K;

import androidx.compose.runtime.CompositionLocalMap;

public final class p0_2 {
    final CompositionLocalMap real;

    private p0_2(CompositionLocalMap real) {
        this.real = real;
    }

    public static p0_2 of(CompositionLocalMap real) {
        return new p0_2(real);
    }
}

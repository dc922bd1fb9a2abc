// Stand-in for androidx.compose.runtime.CompositionLocalMap as the decompiled code types it (R8 name K.p0_2):
// holds the composer's real map, which K.d_2.R hands to the layout node.
package K;

import androidx.compose.runtime.CompositionLocalMap;

public final class p0_2 {
    public final CompositionLocalMap real;

    public p0_2(CompositionLocalMap real) {
        this.real = real;
    }
}

// Stand-in for androidx.compose.runtime.Applier as the decompiled code types the composer's applier (R8 name
// J0.g_2): holds the real applier.
package J0;

import androidx.compose.runtime.Applier;

public final class g_2 {
    public final Applier<?> real;

    public g_2(Applier<?> real) {
        this.real = real;
    }
}

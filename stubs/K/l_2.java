// Stand-in for androidx.compose.runtime.Composer.Companion (R8 name K.l_2): a = the real Composer.Empty marker.
package K;

import androidx.compose.runtime.Composer;

public final class l_2 {
    private l_2() {
    }

    public static final Object a = Composer.Companion.getEmpty();
}

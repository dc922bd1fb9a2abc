// Stand-in for the R8-outlined tail of Updater.set for the composite key hash (R8 name C.p_2): n remembers the
// hash and applies it to the node being emitted.
package C;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class p_2 {
    private p_2() {
    }

    @SuppressWarnings("unchecked")
    public static void n(int hash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(hash);
        composer.apply(value, setter);
    }
}

// Stand-in for the R8-outlined tail of Updater.set for the composite key hash (R8 name C.p_2): n stores the hash
// and applies the setter to the node.
package C;

import androidx.compose.runtime.Composer;

public final class p_2 {
    private p_2() {
    }

    public static void n(int hash, Composer composer, int value, v0.h_2 setter) {
        composer.updateRememberedValue(hash);
        composer.apply(value, setter);
    }
}

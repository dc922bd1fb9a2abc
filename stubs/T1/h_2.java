// Stand-in for kotlin.text.StringsKt (R8 name T1.h_2): k0 = isBlank.
package T1;

import kotlin.text.StringsKt;

public final class h_2 {
    private h_2() {
    }

    public static boolean k0(CharSequence s) {
        return StringsKt.isBlank(s);
    }
}

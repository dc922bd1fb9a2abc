// Stand-in for kotlin.jvm.internal.Intrinsics (R8 name L1.k_2); hands on to the real class.
package L1;

import kotlin.jvm.internal.Intrinsics;

public final class k_2 {
    private k_2() {
    }

    /** checkNotNullParameter(value, name); the decompiled calls pass the name first. */
    public static void e(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** checkNotNullExpressionValue(value, expression); the decompiled calls pass the expression first. */
    public static void d(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}

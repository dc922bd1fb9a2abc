// Stand-in for kotlin.collections.SetsKt.setOf(vararg) under a renamed package.
package collections;

import java.util.Set;

public final class SetsKt {
    private SetsKt() {
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }
}

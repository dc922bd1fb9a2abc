// Stand-in for kotlin.collections.CollectionsKt (R8 name x1.m_2): w = collectionSizeOrDefault(10).
package x1;

import kotlin.collections.CollectionsKt;

public final class m_2 {
    private m_2() {
    }

    public static int w(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}

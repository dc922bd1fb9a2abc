// Stand-in for kotlin.collections.EmptyList (R8 name x1.s_2): d = the empty list.
package x1;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class s_2 {
    private s_2() {
    }

    @SuppressWarnings("rawtypes")
    public static final List d = CollectionsKt.emptyList();
}

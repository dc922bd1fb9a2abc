/*
 * Stand-in for R8-merged Kotlin helpers: j = kotlin.collections.CollectionsKt.listOf(element),
 * f = kotlin.ResultKt.createFailure(throwable) (a w1.i_2).
 */
package s0;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class a_2 {
    private a_2() {
    }

    public static <T> List<T> j(T element) {
        return CollectionsKt.listOf(element);
    }

    public static Object f(Throwable exception) {
        return new w1.i_2(exception);
    }
}

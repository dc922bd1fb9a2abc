// Stand-in for kotlin.ranges.IntRange (R8 name Q1.b_2); wraps the real range.
package Q1;

import java.util.Iterator;
import kotlin.ranges.IntRange;

public final class b_2 implements Iterable<Integer> {
    private final IntRange range;

    public b_2(IntRange range) {
        this.range = range;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new c_2(range.iterator());
    }
}

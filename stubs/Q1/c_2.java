// Stand-in for kotlin.ranges.IntProgressionIterator (R8 name Q1.c_2): f is its hasNext flag;
// wraps the real iterator.
package Q1;

import java.util.Iterator;
import kotlin.collections.IntIterator;

public final class c_2 implements Iterator<Integer> {
    private final IntIterator it;
    public boolean f;

    public c_2(IntIterator it) {
        this.it = it;
        this.f = it.hasNext();
    }

    public int nextInt() {
        int v = it.nextInt();
        f = it.hasNext();
        return v;
    }

    @Override
    public boolean hasNext() {
        return f;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}

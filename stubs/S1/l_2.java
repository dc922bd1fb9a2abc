// Stand-in for kotlin's Iterable.asSequence() sequence (R8 name S1.l_2, tag 1 = asSequence of an
// Iterable): hands on to the real CollectionsKt.asSequence.
package S1;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

public final class l_2 implements Sequence {
    private final Sequence sequence;

    public l_2(Iterable source, int tag) {
        this.sequence = CollectionsKt.asSequence(source);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}

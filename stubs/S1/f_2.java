// Stand-in for kotlin.sequences.FilteringSequence (R8 name S1.f_2): hands on to the real
// SequencesKt.filter / filterNot (sendWhen true keeps the items the predicate accepts).
package S1;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.functions.Function1;

public final class f_2 implements Sequence {
    private final Sequence sequence;

    public f_2(Sequence source, boolean sendWhen, Function1 predicate) {
        this.sequence = sendWhen ? SequencesKt.filter(source, predicate) : SequencesKt.filterNot(source, predicate);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}

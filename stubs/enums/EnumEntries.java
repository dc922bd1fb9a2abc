// Stand-in for kotlin.enums.EnumEntries under a renamed package: the read-only list of an
// enum's values, over the real entries list.
package enums;

import java.util.AbstractList;
import java.util.List;

public final class EnumEntries<E extends Enum<E>> extends AbstractList<E> {
    private final List<E> entries;

    public EnumEntries(List<E> entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}

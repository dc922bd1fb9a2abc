// Stand-in for kotlin.enums.EnumEntriesKt.enumEntries under a renamed package.
package utils;

import enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class CloseUtils {
    private CloseUtils() {
    }

    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] entries) {
        return new EnumEntries<>(EnumEntriesKt.enumEntries(entries));
    }
}

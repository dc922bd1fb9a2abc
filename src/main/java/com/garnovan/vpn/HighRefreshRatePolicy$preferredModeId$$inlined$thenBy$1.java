/*
 * Wraps another comparator and breaks its ties by whether a mode is the active one. Each mode is
 * mapped to 1 if its id equals the active id and 0 otherwise, and those flags are compared.
 */
package com.garnovan.vpn;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class HighRefreshRatePolicy$preferredModeId$$inlined$thenBy$1<T> implements Comparator {
    final Comparator $this_thenBy;
    /**
     * The active mode id, captured when the comparator is built in preferredModeId.
     */
    final int $currentModeId$inlined;

    public HighRefreshRatePolicy$preferredModeId$$inlined$thenBy$1(final Comparator $this_thenBy, final int $currentModeId) {
        this.$this_thenBy = $this_thenBy;
        this.$currentModeId$inlined = $currentModeId;
    }

    @Override
    public final int compare(Object a, Object b) {
        int result = $this_thenBy.compare(a, b);
        // A nonzero primary result decides alone. The active-mode flag is consulted only when
        // refresh rates compare equal.
        if (result != 0) {
            return result;
        }
        return ComparisonsKt.compareValues(Integer.valueOf(((ScreenMode) a).getId() == $currentModeId$inlined ? 1 : 0), Integer.valueOf(((ScreenMode) b).getId() == $currentModeId$inlined ? 1 : 0));
    }
}

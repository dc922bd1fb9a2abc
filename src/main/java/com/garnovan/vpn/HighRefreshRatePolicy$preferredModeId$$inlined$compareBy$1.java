/*
 * Compares two ScreenMode values by refresh rate. This is the primary key when
 * HighRefreshRatePolicy picks the best mode.
 */
package com.garnovan.vpn;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class HighRefreshRatePolicy$preferredModeId$$inlined$compareBy$1<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(Float.valueOf(((ScreenMode) a).getRefreshHz()), Float.valueOf(((ScreenMode) b).getRefreshHz()));
    }
}

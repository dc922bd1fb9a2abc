/*
 * Compares two ScreenMode values by refresh rate. This is the primary key when
 * HighRefreshRatePolicy picks the best mode.
 */
package com.garnovan.vpn;

import java.util.Comparator;

import r1.i_2;

public final class HighRefreshRatePolicy$preferredModeId$$inlined$compareBy$1<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return i_2.d(Float.valueOf(((ScreenMode) a).getRefreshHz()), Float.valueOf(((ScreenMode) b).getRefreshHz()));
    }
}

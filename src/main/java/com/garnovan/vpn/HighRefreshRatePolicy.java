/*
 * Chooses a display mode id from a list of ScreenMode values, with the two comparator classes
 * supplying the ordering. preferredModeId first finds the active mode by id. It then narrows the
 * list with the sameSize and isHighRefresh predicates and keeps the maximum under that ordering.
 * The class holds no state apart from the threshold, so the single INSTANCE can be shared.
 */
package com.garnovan.vpn;

import S1.f_2;
import S1.l_2;

import java.util.Comparator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Picks the display mode with the highest refresh rate that keeps the resolution of the
 * currently active mode. On equal refresh rates the active mode wins.
 */
public final class HighRefreshRatePolicy {
    public static final HighRefreshRatePolicy INSTANCE = new HighRefreshRatePolicy();

    private HighRefreshRatePolicy() {
    }

    /**
     * Minimum refresh rate a mode needs to be considered at all.
     */
    private static final float HIGH_REFRESH_MIN_HZ = 89f;

    /**
     * Returns the id of the preferred mode, or `null` when the active mode is not among the
     * supported modes or no mode with its resolution reaches [HIGH_REFRESH_MIN_HZ].
     */
    public final Integer preferredModeId(final int currentModeId, final List<ScreenMode> supported) {
        Intrinsics.checkNotNullParameter(supported, "supported");
        // This is a linear search. If ids repeat, the first matching mode is taken as the active
        // one.
        ScreenMode found = null;
        for (ScreenMode mode : supported) {
            if (mode.getId() == currentModeId) {
                found = mode;
                break;
            }
        }
        final ScreenMode current = found;
        // Without the active mode there is no resolution to match, so no preference is returned.
        if (current == null) return null;

        final l_2 all = new l_2(supported, 1);
        final f_2 sameSizeModes = new f_2(all, true, it -> sameSize((ScreenMode) it, current));
        final f_2 highRefreshModes = new f_2(sameSizeModes, true, it -> isHighRefresh((ScreenMode) it));
        // Highest refresh rate first, then the active mode
        final Comparator comparator = new HighRefreshRatePolicy$preferredModeId$$inlined$thenBy$1<>(
                new HighRefreshRatePolicy$preferredModeId$$inlined$compareBy$1<>(), currentModeId);

        // This keeps the maximum: best is replaced only when it compares strictly lower than next,
        // so on an exact tie the earlier mode stays. Example: same-size modes at 60, 90 and 120 Hz
        // leave 90 and 120 after filtering, and 120 is chosen.
        final S1.b_2 candidates = new S1.b_2(highRefreshModes);
        Object best = null;
        if (candidates.hasNext()) {
            best = candidates.next();
            while (candidates.hasNext()) {
                final Object next = candidates.next();
                if (comparator.compare(best, next) < 0) {
                    best = next;
                }
            }
        }
        final ScreenMode preferred = (ScreenMode) best;
        // If no candidate survives the filters, best stays null and the caller gets null.
        if (preferred == null) return null;
        return preferred.getId();
    }

    static boolean sameSize(ScreenMode it, ScreenMode current) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Sizes must match exactly in both physical width and physical height.
        return it.getWidth() == current.getWidth() && it.getHeight() == current.getHeight();
    }

    static boolean isHighRefresh(ScreenMode it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // For example, a mode reporting 89.5 Hz passes this test and a 60 Hz mode does not.
        if (it.getRefreshHz() >= HIGH_REFRESH_MIN_HZ) {
            final float refreshHz = it.getRefreshHz();
            // Positive infinity would pass the >= test, so it is rejected here. NaN already fails
            // the comparison above.
            if (!Float.isInfinite(refreshHz) && !Float.isNaN(refreshHz)) {
                return true;
            }
        }
        return false;
    }
}

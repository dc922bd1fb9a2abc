/*
 * Asks an activity's window to use the display mode with the highest refresh rate available at the
 * current resolution. It reads the display's active and supported modes and copies each into a
 * ScreenMode. HighRefreshRatePolicy then chooses a mode id, and the chosen id is written into the
 * window's layout attributes.
 */
package com.garnovan.vpn;

import android.app.Activity;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class HighRefreshRateKt {
    /**
     * On API 30 and later the activity's own display is used. Older versions fall back to the
     * window manager's default display.
     */
    private static final Display currentDisplay(Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            return activity.getDisplay();
        } else {
            final WindowManager windowManager = activity.getWindowManager();
            return windowManager.getDefaultDisplay();
        }
    }

    public static final void requestHighRefreshRate(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        final Display display = currentDisplay(activity);
        // With no display there is nothing to configure, so the window's preference is left as it
        // was.
        if (display == null) {
            return;
        } else {
            final Display.Mode activeMode = display.getMode();
            final Display.Mode[] supportedModes = display.getSupportedModes();
            Intrinsics.checkNotNullExpressionValue(supportedModes, "getSupportedModes(...)");
            // The list is sized to the supported modes so that each mode maps to exactly one
            // ScreenMode in the same order.
            final ArrayList<ScreenMode> modes = new ArrayList<>(supportedModes.length);

            for (Display.Mode mode : supportedModes) {
                modes.add(new ScreenMode(mode.getModeId(), mode.getPhysicalWidth(), mode.getPhysicalHeight(), mode.getRefreshRate()));
            }

            final Integer preferred = HighRefreshRatePolicy.INSTANCE.preferredModeId(activeMode.getModeId(), modes);
            // Null means the active mode was not in the list, or no mode of its size reaches the
            // threshold. In either case the window keeps its current preference.
            if (preferred == null) {
                return;
            }

            final int preferredId = preferred;
            final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // Attributes are written back only when the id differs, so repeated calls with the
            // same result cause no window update.
            if (attributes.preferredDisplayModeId != preferredId) {
                attributes.preferredDisplayModeId = preferredId;
                activity.getWindow().setAttributes(attributes);
            }
        }
    }
}

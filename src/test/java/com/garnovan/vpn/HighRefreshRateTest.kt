/*
 * Checks which display mode requestHighRefreshRate stores in the window's preferredDisplayModeId,
 * after the default display's supported modes are replaced with fixed lists.
 */
package com.garnovan.vpn

import android.app.Activity
import android.view.Display
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDisplayManager

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HighRefreshRateTest {
    // The window asks for the fastest mode (>= 89 Hz) of the active mode's size; on a tie the active mode wins.
    @Test
    fun asksForFastestModeOfActiveSize() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val active = activity.display!!.mode.modeId
        // Mode 9 is the fastest at 144 Hz but has another size, so it is skipped; of the 1080x2400
        // modes, 120 Hz mode 8 beats 90 Hz mode 7 and the active 60 Hz mode.
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY,
            Display.Mode(active, 1080, 2400, 60f), Display.Mode(7, 1080, 2400, 90f),
            Display.Mode(8, 1080, 2400, 120f), Display.Mode(9, 1440, 3200, 144f))
        HighRefreshRateKt.requestHighRefreshRate(activity)
        assertEquals(8, activity.window.attributes.preferredDisplayModeId)

        // Mode 7 and the active mode tie at 120 Hz and 1080x2400, so the active mode wins although
        // mode 7 comes first.
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY,
            Display.Mode(7, 1080, 2400, 120f), Display.Mode(active, 1080, 2400, 120f),
            Display.Mode(9, 1440, 3200, 144f))
        HighRefreshRateKt.requestHighRefreshRate(activity)
        assertEquals(active, activity.window.attributes.preferredDisplayModeId)
    }
}

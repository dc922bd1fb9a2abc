// Stand-in for androidx.compose.ui.graphics.ColorKt (R8 name d0.L_2): d = Color(argb), m = compositeOver.
package d0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

object L_2 {
    @JvmStatic
    fun d(argb: Long): Color = Color(argb)

    @JvmStatic
    fun m(foreground: Color, background: Color): Color = foreground.compositeOver(background)
}

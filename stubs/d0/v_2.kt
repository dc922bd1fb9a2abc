// Stand-in for androidx.compose.ui.graphics.Color's companion (R8 name d0.v_2): b = Black, c = White,
// f = Transparent, b(alpha, color) = color.copy(alpha).
package d0

import androidx.compose.ui.graphics.Color

object v_2 {
    val b = Color.Black
    val c = Color.White
    val f = Color.Transparent

    fun b(alpha: Float, color: Color): Color = color.copy(alpha = alpha)
}

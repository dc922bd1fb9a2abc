// Stand-in for androidx.compose.ui.graphics.Color's companion (R8 name d0.v_2): b = Black, c = White,
// f = Transparent, b(alpha, color) = color.copy(alpha).
package d0

import androidx.compose.ui.graphics.Color

object v_2 {
    /** Read by Java as a field, so it holds the colour's packed value, as Java sees a Color. */
    @JvmField
    val b: Long = Color.Black.value.toLong()

    val c = Color.White
    val f = Color.Transparent

    fun b(alpha: Float, color: Color): Color = color.copy(alpha = alpha)
}

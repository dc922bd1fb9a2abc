// Stand-in for androidx.compose.ui.text.font.FontKt (R8 name n0.c_2): d = Font(resId, weight).
package n0

import androidx.compose.ui.text.font.Font

object c_2 {
    @JvmStatic
    fun d(resId: Int, weight: J0.v_2): Font = Font(resId, weight.a)
}

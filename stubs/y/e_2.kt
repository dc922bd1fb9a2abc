// Stand-in for androidx.compose.foundation.shape.RoundedCornerShapeKt (R8 name y.e_2): a = RoundedCornerShape(Int).
package y

import androidx.compose.foundation.shape.RoundedCornerShape

object e_2 {
    @JvmStatic
    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}

// Stand-in for R8-merged statics (R8 name n0.c_2): d = androidx.compose.ui.text.font.Font(resId, weight),
// x = Icons.Filled.MoreVert.
package n0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.text.font.Font

object c_2 {
    @JvmStatic
    fun d(resId: Int, weight: J0.v_2): Font = Font(resId, weight.a)

    @JvmStatic
    fun x(): j0.f_2 = j0.f_2(Icons.Filled.MoreVert)
}

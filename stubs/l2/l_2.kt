// Stand-in for androidx.compose.ui.unit.TextUnitKt (R8 name l2.l_2): F / E = Int.sp / Double.sp,
// O = TextUnit(value, unit type); b, c = the caches of the built Filled.Check and Filled.Menu icons.
package l2

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

object l_2 {
    @JvmField
    var b: j0.f_2? = null

    @JvmField
    var c: j0.f_2? = null

    @JvmStatic
    @JvmName("F")
    fun F(value: Int): TextUnit = value.sp

    @JvmStatic
    fun E(value: Double): TextUnit = value.sp

    @JvmStatic
    fun O(value: Float, unitType: Long): TextUnit = TextUnit(value, TextUnitType(unitType))
}

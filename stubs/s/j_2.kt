// Stand-in for androidx.compose.foundation.layout.Arrangement (R8 name s.j_2): a and b = Start (a Row's default),
// c = Top (a Column's default), g = SpaceBetween.
package s

import androidx.compose.foundation.layout.Arrangement

object j_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.Start
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val g: e_2 = object : e_2, Arrangement.HorizontalOrVertical by Arrangement.SpaceBetween {}
}

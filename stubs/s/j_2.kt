// Stand-in for androidx.compose.foundation.layout.Arrangement (R8 name s.j_2): a = Start, g = SpaceBetween,
// the real arrangements.
package s

import androidx.compose.foundation.layout.Arrangement

object j_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val g: e_2 = object : e_2, Arrangement.HorizontalOrVertical by Arrangement.SpaceBetween {}
}

// Stand-in for androidx.compose.ui.Alignment.Companion (R8 name W.b_2): m = Top, n = CenterVertically, p = Start,
// r = End, under their R8 types.
package W

import androidx.compose.ui.Alignment

object b_2 {
    @JvmField val m: h_2 = object : h_2, Alignment.Vertical by Alignment.Top {}
    @JvmField val n: h_2 = object : h_2, Alignment.Vertical by Alignment.CenterVertically {}
    @JvmField val p: Alignment.Horizontal = Alignment.Start
    @JvmField val r: g_2 = object : g_2, Alignment.Horizontal by Alignment.End {}
}

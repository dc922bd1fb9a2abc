// Stand-in for androidx.compose.ui.text.font.FontWeight (R8 name J0.v_2; the real class is final): holds the
// real weight (field a); h, i, j, k = Normal, Medium, SemiBold, Bold.
package J0

import androidx.compose.ui.text.font.FontWeight

class v_2(@JvmField val a: FontWeight) {
    companion object {
        @JvmField val h = v_2(FontWeight.Normal)
        @JvmField val i = v_2(FontWeight.Medium)
        @JvmField val j = v_2(FontWeight.SemiBold)
        @JvmField val k = v_2(FontWeight.Bold)
    }
}

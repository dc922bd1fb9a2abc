// Stand-in for androidx.compose.ui.text.font.FontFamily (R8 name J0.k_2): holds the real family (field a).
package J0

import androidx.compose.ui.text.font.FontFamily

open class k_2(@JvmField val a: FontFamily)

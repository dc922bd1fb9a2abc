// Stand-in for androidx.compose.ui.graphics.SolidColor (R8 name d0.T_2; the real class is final): holds the real
// brush in field a.
package d0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

class T_2(color: Long) {
    @JvmField
    val a = SolidColor(Color(color.toULong()))
}

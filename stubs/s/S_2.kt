// Stand-in for the row/column MeasurePolicy type (R8 name s.S_2): the real policy under its R8 type.
package s

import androidx.compose.ui.layout.MeasurePolicy

interface S_2 : MeasurePolicy {
    companion object {
        @JvmStatic
        fun of(real: MeasurePolicy): S_2 = object : S_2, MeasurePolicy by real {}
    }
}

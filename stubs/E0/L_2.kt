// Stand-in for androidx.compose.ui.text.TextStyle (R8 name E0.L_2; the real class is final): holds the real
// style (field s); a(...) = copy, property a = its span style with c = fontWeight and h = letterSpacing.
package E0

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import J0.k_2
import J0.v_2

class L_2(@JvmField val s: TextStyle) {
    constructor(fontFamily: k_2? = null, letterSpacing: TextUnit = TextUnit.Unspecified) :
        this(TextStyle(fontFamily = fontFamily?.a, letterSpacing = letterSpacing))

    val a: Span get() = Span(s.fontWeight?.let(::v_2), s.letterSpacing)

    fun a(fontWeight: v_2?, fontFamily: k_2?, letterSpacing: TextUnit): L_2 =
        L_2(s.copy(fontWeight = fontWeight?.a, fontFamily = fontFamily?.a, letterSpacing = letterSpacing))

    class Span(val c: v_2?, val h: TextUnit)
}

// Stand-in for androidx.compose.material3.TextKt (R8 name H.A3): a = ProvideTextStyle, b = Text(String, ...) as the
// decompiled code calls it (14 of the 17 parameters; the composer, $changed and the real 17-bit $default mask
// are passed as they come; the font size as a long or a TextUnit). Both hand on to the real functions; b reaches the real Text through its JVM entry.
package H

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

object A3 {
    @JvmStatic
    @Composable
    fun a(value: E0.L_2, content: @Composable () -> Unit) = ProvideTextStyle(value.s, content)

    /** The params the R8 signature dropped (fontStyle, textAlign and one of the two objects) go as null. */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: J0.v_2?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        text17.invoke(
            null, text, modifier, color, fontSize, null, fontWeight?.a, fontFamily, letterSpacing, textDecoration,
            null, lineHeight, overflow, softWrap, maxLines, minLines, null, style, composer, changed, changed1, default,
        )
    }

    /** b with the font size as the decompiled Kotlin passes it (a TextUnit); the real entry takes it packed. */
    @JvmStatic
    @JvmName("bTextUnit")
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: TextUnit, fontWeight: J0.v_2?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = b(
        text, modifier, color, TextUnit::class.java.getMethod("unbox-impl").invoke(fontSize) as Long, fontWeight, fontFamily,
        letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1,
        default,
    )

    /** b with the colour and the font size as the decompiled Kotlin passes them (a Color and a TextUnit). */
    @JvmStatic
    @JvmName("bColorTextUnit")
    fun b(
        text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontWeight: J0.v_2?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = b(
        text, modifier, color.value.toLong(), fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default,
    )

    private val text17 = Class.forName("androidx.compose.material3.TextKt").methods.first {
        it.name == "Text--4IGK_g" && it.parameterTypes[0] == String::class.java
    }
}

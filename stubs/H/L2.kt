// Stand-in for R8-merged material3 buttons (R8 name H.L2): i = TextButton, f = IconButton, e = HorizontalDivider.
// The explicit forms take the decompiled code's arguments (the R8 signatures dropped some defaulted parameters,
// which go as null) with the composer, $changed and the real $default mask as they come, and reach the real
// functions through their JVM entries; the @Composable form of i is the plain TextButton.
package H

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.lang.reflect.Method

object L2 {
    @JvmStatic
    fun i(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int, default: Int,
    ) {
        textButton.invoke(
            null, onClick, modifier, enabled, shape, colors, elevation, null, null, null, content, composer, changed,
            default,
        )
    }

    @Composable
    fun i(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) =
        TextButton(onClick = onClick, modifier = modifier, enabled = enabled, content = content)

    @JvmStatic
    fun f(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, content: Function2<*, *, *>,
        composer: Composer, changed: Int, default: Int,
    ) {
        iconButton.invoke(null, onClick, modifier, enabled, colors, null, content, composer, changed, default)
    }

    @JvmStatic
    fun e(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) {
        divider.invoke(null, modifier, thickness, color, composer, changed, default)
    }

    private fun entry(kt: String, name: String): Method = Class.forName("androidx.compose.material3.$kt").methods.first { it.name == name }

    private val textButton = entry("ButtonKt", "TextButton")
    private val iconButton = entry("IconButtonKt", "IconButton")
    private val divider = entry("DividerKt", "HorizontalDivider-9IZ8Weo")
}

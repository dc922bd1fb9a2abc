// Stand-in for androidx.compose.material3.ColorSchemeKt (R8 name H.k0_2): e = lightColorScheme, d = the colour
// of a ColorSchemeKeyTokens entry in the current scheme (its argument is the 1-based case index of a `when` over
// the tokens, i.e. ordinal + 1), a = LocalColorScheme (provided by H.V1_2).
package H

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

object k0_2 {
    @JvmField
    val a: ProvidableCompositionLocal<i0_2> = staticCompositionLocalOf { i0_2(lightColorScheme()) }

    @JvmStatic
    fun e(
        primary: Color, onPrimary: Color, secondary: Color, secondaryContainer: Color, onSecondaryContainer: Color,
        background: Color, onBackground: Color, surface: Color, onSurface: Color, surfaceVariant: Color,
        onSurfaceVariant: Color, surfaceTint: Color, outline: Color, outlineVariant: Color, surfaceContainer: Color,
        surfaceContainerHigh: Color, surfaceContainerHighest: Color, surfaceContainerLow: Color,
        surfaceContainerLowest: Color,
    ): i0_2 = i0_2(
        lightColorScheme(
            primary = primary, onPrimary = onPrimary, secondary = secondary, secondaryContainer = secondaryContainer,
            onSecondaryContainer = onSecondaryContainer, background = background, onBackground = onBackground,
            surface = surface, onSurface = onSurface, surfaceVariant = surfaceVariant,
            onSurfaceVariant = onSurfaceVariant, surfaceTint = surfaceTint, outline = outline,
            outlineVariant = outlineVariant, surfaceContainer = surfaceContainer,
            surfaceContainerHigh = surfaceContainerHigh, surfaceContainerHighest = surfaceContainerHighest,
            surfaceContainerLow = surfaceContainerLow, surfaceContainerLowest = surfaceContainerLowest,
        ),
    )

    /** The token's role is read from the scheme by name (ColorSchemeKeyTokens.X -> ColorScheme.x). */
    @JvmStatic
    @Composable
    @ReadOnlyComposable
    fun d(token: Int): Color {
        val name = tokens[token - 1].name
        val getter = androidx.compose.material3.ColorScheme::class.java.methods.first { it.name.startsWith("get$name-") && it.parameterCount == 0 }
        return Color((getter.invoke(MaterialTheme.colorScheme) as Long).toULong())
    }

    private val tokens = Class.forName("androidx.compose.material3.tokens.ColorSchemeKeyTokens").enumConstants as Array<Enum<*>>
}

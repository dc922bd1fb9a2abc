// Stand-in for androidx.compose.material3.ColorScheme (R8 name H.i0_2; the real class is final): holds the
// real ColorScheme (field a); p is its surface colour.
package H

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * i0_2 only wraps a ColorScheme and is not one, so code that needs the real scheme passes its
 * field a, as H.V1_2 does for MaterialTheme.
 */
class i0_2(@JvmField val a: ColorScheme) {
    constructor(
        primary: Color, onPrimary: Color, primaryContainer: Color, onPrimaryContainer: Color, inversePrimary: Color,
        secondary: Color, onSecondary: Color, secondaryContainer: Color, onSecondaryContainer: Color,
        tertiary: Color, onTertiary: Color, tertiaryContainer: Color, onTertiaryContainer: Color,
        background: Color, onBackground: Color, surface: Color, onSurface: Color, surfaceVariant: Color,
        onSurfaceVariant: Color, surfaceTint: Color, inverseSurface: Color, inverseOnSurface: Color,
        error: Color, onError: Color, errorContainer: Color, onErrorContainer: Color, outline: Color,
        outlineVariant: Color, scrim: Color, surfaceBright: Color, surfaceDim: Color, surfaceContainer: Color,
        surfaceContainerHigh: Color, surfaceContainerHighest: Color, surfaceContainerLow: Color,
        surfaceContainerLowest: Color,
    ) : this(
        ColorScheme(
            primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary,
            secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer,
            background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, surfaceTint,
            inverseSurface, inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline,
            outlineVariant, scrim, surfaceBright, surfaceDim, surfaceContainer, surfaceContainerHigh,
            surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest,
        ),
    )

    /** surface */
    val p: Color get() = a.surface
}

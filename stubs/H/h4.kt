// Stand-in for androidx.compose.material3.Typography (R8 name H.h4): builds the real Typography (field a)
// from the E0.L_2 text styles.
package H

import androidx.compose.material3.Typography
import E0.L_2

class h4(
    displayLarge: L_2, displayMedium: L_2, displaySmall: L_2,
    headlineLarge: L_2, headlineMedium: L_2, headlineSmall: L_2,
    titleLarge: L_2, titleMedium: L_2, titleSmall: L_2,
    bodyLarge: L_2, bodyMedium: L_2, bodySmall: L_2,
    labelLarge: L_2, labelMedium: L_2, labelSmall: L_2,
) {
    @JvmField
    val a = Typography(
        displayLarge.s, displayMedium.s, displaySmall.s, headlineLarge.s, headlineMedium.s, headlineSmall.s,
        titleLarge.s, titleMedium.s, titleSmall.s, bodyLarge.s, bodyMedium.s, bodySmall.s,
        labelLarge.s, labelMedium.s, labelSmall.s,
    )
}

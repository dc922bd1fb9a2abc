// Stand-in for androidx.compose.material3.tokens.ColorDarkTokens (R8 name J.b_2): the real dark tokens, read
// from the real darkColorScheme's defaults (a..q = Error ... TertiaryContainer, alphabetical).
package J

import androidx.compose.material3.darkColorScheme

object b_2 {
    private val s = darkColorScheme()
    val a = s.error
    val b = s.errorContainer
    val c = s.inverseOnSurface
    val d = s.inversePrimary
    val e = s.inverseSurface
    val f = s.onError
    val g = s.onErrorContainer
    val h = s.onPrimaryContainer
    val i = s.onSecondary
    val j = s.onTertiary
    val k = s.onTertiaryContainer
    val l = s.primaryContainer
    val m = s.scrim
    val n = s.surfaceBright
    val o = s.surfaceDim
    val p = s.tertiary
    val q = s.tertiaryContainer
}

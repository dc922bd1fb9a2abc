// Stand-in for androidx.compose.material3.tokens.TypographyTokens (R8 name J.B_2): the real token styles,
// read from the real Typography's defaults (a..o = BodyLarge ... TitleSmall, alphabetical).
package J

import androidx.compose.material3.Typography
import E0.L_2

object B_2 {
    private val t = Typography()
    @JvmField val a = L_2(t.bodyLarge)
    @JvmField val b = L_2(t.bodyMedium)
    @JvmField val c = L_2(t.bodySmall)
    @JvmField val d = L_2(t.displayLarge)
    @JvmField val e = L_2(t.displayMedium)
    @JvmField val f = L_2(t.displaySmall)
    @JvmField val g = L_2(t.headlineLarge)
    @JvmField val h = L_2(t.headlineMedium)
    @JvmField val i = L_2(t.headlineSmall)
    @JvmField val j = L_2(t.labelLarge)
    @JvmField val k = L_2(t.labelMedium)
    @JvmField val l = L_2(t.labelSmall)
    @JvmField val m = L_2(t.titleLarge)
    @JvmField val n = L_2(t.titleMedium)
    @JvmField val o = L_2(t.titleSmall)
}

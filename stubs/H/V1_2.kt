// Stand-in for androidx.compose.material3.MaterialThemeKt.MaterialTheme (R8 name H.V1_2): hands the real
// scheme, shapes and typography on to the real MaterialTheme and provides the scheme as H.k0_2.a.
package H

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

object V1_2 {
    @JvmStatic
    @Composable
    fun a(colorScheme: i0_2, shapes: U2, typography: h4, content: @Composable () -> Unit) {
        CompositionLocalProvider(k0_2.a provides colorScheme) {
            MaterialTheme(colorScheme = colorScheme.a, shapes = shapes, typography = typography.a, content = content)
        }
    }
}

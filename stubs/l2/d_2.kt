// Stand-in for androidx.compose.foundation.DarkThemeKt (R8 name l2.d_2): N = isSystemInDarkTheme.
package l2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

object d_2 {
    @JvmStatic
    @Composable
    fun N(): Boolean = isSystemInDarkTheme()
}

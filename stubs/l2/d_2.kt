// Stand-in for androidx.compose.foundation.DarkThemeKt (R8 name l2.d_2): N = isSystemInDarkTheme;
// F = Icons.Outlined.Info (R8 merged the icon getter here), the locked-info dialog's icon.
package l2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable

object d_2 {
    @JvmStatic
    @Composable
    fun N(): Boolean = isSystemInDarkTheme()

    @JvmStatic
    fun F(): j0.f_2 = j0.f_2(Icons.Outlined.Info)
}

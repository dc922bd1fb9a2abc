// Stand-in for androidx.compose.material3.TextKt (R8 name H.A3): a = ProvideTextStyle, handed on to the real one.
package H

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable

object A3 {
    @JvmStatic
    @Composable
    fun a(value: E0.L_2, content: @Composable () -> Unit) = ProvideTextStyle(value.s, content)
}

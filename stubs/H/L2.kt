// Stand-in for the merged material3 buttons (R8 name H.L2): i = TextButton, in the @Composable form the
// real-source TV pieces call (`L2.i(onClick) { Text(..) }`), handed on to the real function.
package H

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object L2 {
    @JvmStatic
    @Composable
    fun i(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) =
        TextButton(onClick, modifier, enabled, content = content)
}

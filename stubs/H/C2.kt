// Stand-in for material3's OutlinedTextField (R8 name H.C2): b in the @Composable named-argument form the
// real-source TV piece calls, handed on to the real function.
package H

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object C2 {
    @JvmStatic
    @Composable
    fun b(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        singleLine: Boolean = false,
        label: (@Composable () -> Unit)? = null,
    ) = OutlinedTextField(value, onValueChange, modifier, label = label, singleLine = singleLine)
}

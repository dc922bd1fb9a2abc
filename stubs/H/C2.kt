// Stand-in for material3's OutlinedTextField (R8 name H.C2): b in the @Composable named-argument form the
// real-source TV piece calls, handed on to the real function; and b as the decompiled passphrase field calls it
// with its composer (the R8 signature keeps 15 of the 23 parameters; the $default mask marks all but value,
// onValueChange, modifier, label, visualTransformation and singleLine as defaults, so the others are not read).
package H

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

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

    @JvmStatic
    @JvmName("bWithComposer")
    @Suppress("UNCHECKED_CAST")
    fun b(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier, enabled: Boolean, textStyle: Any?,
        label: Function2<*, *, *>?, placeholder: Any?, visualTransformation: VisualTransformation, leadingIcon: Any?,
        trailingIcon: Any?, singleLine: Boolean, maxLines: Int, minLines: Int, interactionSource: Any?, shape: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        val field: @Composable () -> Unit = {
            OutlinedTextField(value, onValueChange, modifier, label = label as (@Composable () -> Unit)?,
                visualTransformation = visualTransformation, singleLine = singleLine)
        }
        (field as (Composer, Int) -> Unit)(composer, 0)
    }
}

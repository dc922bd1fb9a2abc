// Stand-in for R8-merged material3 drawer pieces (R8 name H.o2): b = ModalDrawerSheet, d = NavigationDrawerItem.
// The explicit forms take the decompiled code's arguments with the composer and hand the content on to the
// real functions (defaulted parameters that come as null or 0 keep the real defaults).
package H

import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

object o2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        elevation: Float, changed: Int, containerColor: Long, contentColor: Long, composer: Composer,
        content: Function3<*, *, *, *>, modifier: Modifier?, shape: Any?, windowInsets: Any?,
    ) {
        val sheet: @Composable () -> Unit = {
            ModalDrawerSheet(modifier ?: Modifier) { (content as Function3<Any?, Composer, Int, Any?>)(this, currentComposer, 0) }
        }
        (sheet as (Composer, Int) -> Unit)(composer, 0)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(
        label: Function2<*, *, *>, selected: Boolean, onClick: () -> Unit, modifier: Modifier?, icon: Any?, badge: Any?,
        composer: Composer, changed: Int,
    ) {
        val item: @Composable () -> Unit = {
            NavigationDrawerItem(
                label = { (label as Function2<Composer, Int, Any?>)(currentComposer, 0) },
                selected = selected, onClick = onClick, modifier = modifier ?: Modifier,
            )
        }
        (item as (Composer, Int) -> Unit)(composer, 0)
    }
}

// Stand-in for androidx.compose.runtime.Updater (R8 name K.d_2): R = Updater.set(value, block) on the node
// the composer is emitting.
package K

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

object d_2 {
    @JvmStatic
    fun <T, V> R(composer: Composer, block: Function2<T, V, Unit>, value: V) = Updater<T>(composer).set(value, block)
}

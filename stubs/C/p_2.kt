// Stand-in for the R8-outlined tail of an inlined node emission (R8 name C.p_2): n stores the compound key
// hash in the slot table and applies it to the node with the given setter.
package C

import androidx.compose.runtime.Composer

object p_2 {
    @JvmStatic
    fun <T> n(hash: Int, composer: Composer, value: Int, block: Function2<T, Int, Unit>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }
}

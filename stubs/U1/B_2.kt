// Stand-in for kotlinx.coroutines.BuildersKt (R8 name U1.B_2): s = launch(context, start, block) with the
// $default mask, handed on to the real launch.
package U1

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object B_2 {
    @JvmStatic
    fun s(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        scope.launch(context ?: EmptyCoroutineContext, block = block)
}

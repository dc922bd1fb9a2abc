// Stand-in for androidx.compose.ui.platform.ComposeView (R8 name w0.h0_2; the real class is final): an
// AbstractComposeView like it, whose content gets the runtime's composer wrapped in K.q_2.
package w0

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

class h0_2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {
    private val content = mutableStateOf<(@Composable () -> Unit)?>(null)

    override var shouldCreateCompositionOnAttachedToWindow: Boolean = false
        private set

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Content() {
        // Unlike ComposeView, which invokes the content with the current composer, this stub
        // passes the result of K.q_2.wrap instead, with a changed mask of 0.
        val block = content.value ?: return
        (block as Function2<Composer, Int, Unit>).invoke(K.q_2.wrap(currentComposer), 0)
    }

    override fun getAccessibilityClassName(): CharSequence = javaClass.name

    fun setContent(content: @Composable () -> Unit) {
        shouldCreateCompositionOnAttachedToWindow = true
        this.content.value = content
        if (isAttachedToWindow) createComposition()
    }
}

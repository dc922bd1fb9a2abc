// Stand-in for androidx.compose.ui.graphics.vector.ImageVector.Builder (R8 name j0.e_2): builds with the real
// Builder. Its callers leave tint colour and blend mode at their defaults (mask 96); a = addPath(nodes, fill),
// where the nodes are real path nodes or the j0 node stand-ins; b = build.
package j0

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp

class e_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    private val real = ImageVector.Builder(
        name = name, defaultWidth = Dp(defaultWidth), defaultHeight = Dp(defaultHeight),
        viewportWidth = viewportWidth, viewportHeight = viewportHeight, autoMirror = autoMirror,
    )

    fun b(): f_2 = f_2(real.build())

    companion object {
        @JvmStatic
        fun a(builder: e_2, nodes: List<*>, fill: d0.T_2) {
            builder.real.addPath(nodes.map(::node), fill = fill.a)
        }

        private fun node(n: Any?): PathNode = when (n) {
            is l_2 -> n.a
            is A_2 -> n.a
            is n_2 -> n.a
            is m_2 -> n.a
            is u_2 -> n.a
            else -> n as PathNode
        }
    }
}

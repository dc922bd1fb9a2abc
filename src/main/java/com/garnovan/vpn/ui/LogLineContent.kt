/*
 * Draws one log line: it takes the entry at index from logLines(lines) and shows it as size-13
 * text. LogItemContent builds one instance per row, and each row reads the shared lines holder
 * itself.
 */
package com.garnovan.vpn.ui

import H.A3
import K.a1_2
import K.m_2
import K.q_2
import W.n_2
import kotlin.jvm.functions.Function2

internal class LogLineContent(
    private val index: Int,
    private val lines: a1_2<List<String>>,
) : Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        // When the low two bits of changed equal 2 and impl.x() is true, impl.L() runs and the
        // line is not redrawn.
        if ((changed and 3) == 2) {
            val impl = composer as q_2
            if (impl.x()) {
                impl.L()
                return
            }
        }
        val line = logLines(lines)[index]
        A3.b(
            line, androidx.compose.foundation.layout.a_2.k(n_2.a, 0.0f, 2f, 1), 0L, l2.l_2.F(13), null, null, 0L,
            null, 0L, 0, false, 0, 0, null, composer, 3120, 0, 131060,
        )
    }
}

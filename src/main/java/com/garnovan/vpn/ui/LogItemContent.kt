/*
 * Adapts a lazy-list item callback. For each index it wraps a LogLineContent for that index and
 * passes it to m0_2.c, so a row depends only on its index and the shared lines holder.
 */
package com.garnovan.vpn.ui

import D.m0_2
import K.a1_2
import K.m_2
import K.q_2
import kotlin.jvm.functions.Function4

internal class LogItemContent(
    private val lines: a1_2<List<String>>,
) : Function4<androidx.compose.foundation.lazy.a_2, Int, m_2, Int, Unit> {
    override fun invoke(scope: androidx.compose.foundation.lazy.a_2, index: Int, composer: m_2, changed: Int) {
        // Bit 32 or 16 is set from impl.d(index) only while bits 0x30 are clear. For example,
        // changed 0x80 gives 0x90 or 0xA0.
        val dirty = if ((changed and 0x30) == 0) changed or (if ((composer as q_2).d(index)) 32 else 16) else changed
        // The test needs bits 128 and 16 set and bit 1 clear. 0x90 passes it, while 0xA0 masks to
        // 0x80, fails, and always redraws.
        if ((dirty and 0x91) == 144) {
            val impl = composer as q_2
            if (impl.x()) {
                impl.L()
                return
            }
        }
        m0_2.c(null, S.f_2.b(630883071, LogLineContent(index, lines), composer), composer, 48)
    }
}

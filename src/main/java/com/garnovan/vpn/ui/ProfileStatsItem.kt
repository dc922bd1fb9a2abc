/*
 * Emits one lazy-list item: an H.L2.e call, SpeedChart fed from history, then two rows of two
 * StatBlocks read from stats, with each row preceded by s.c_2.a at 10f. Both rows repeat one
 * sequence on composer cast to K.q_2: get a policy from s.Q_2.a, read P and m(), call U(), choose
 * l or d0 by O, write the v0.i_2 setters, emit the blocks, then call p(true).
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.layout.c_2
import com.garnovan.vpn.R

/**
 * The "stats" item: speed chart, in/out speeds, session time and total
 * traffic.
 */
internal class ProfileStatsItem(
    private val history: K.a1_2<List<Float>>,
    private val stats: K.a1_2<com.garnovan.vpn.data.Stats>,
) : (androidx.compose.foundation.lazy.a_2, K.m_2, Int) -> Unit {
  override fun invoke(scope: androidx.compose.foundation.lazy.a_2, composer: K.m_2, changed: Int) {
    // Only bit 0x10 set with bit 0x01 clear reaches x(): changed 16 gives 16, while changed 17
    // gives 17 and always draws. If x() is true, L() runs and nothing is emitted.
    if ((changed and 0x11) == 16) {
      val composerImpl = composer as K.q_2
      if (composerImpl.x()) {
        composerImpl.L()
        return
      }
    }
    val dividerPadding = 14f
    val modifier = W.n_2.a
    H.L2.e(androidx.compose.foundation.layout.a_2.k(modifier, 0.0f, dividerPadding, 1), 0.0f, 0L, composer, 6, 6)
    // The chart reads only history, through historyValue; stats feeds just the rows
    // below.
    SpeedChart(historyValue(history), composer, 0)
    val spacing = 10f
    s.c_2.a(composer, c_2.c(modifier, spacing))
    val fillModifier = c_2.a
    val arrangement: s.e_2 = s.j_2.g
    // speedStats and sessionStats both alias stats, and every StatBlock re-reads it through
    // statsValue rather than caching one value.
    val speedStats = stats
    val verticalAlignment: W.h_2 = W.b_2.m

    // Speed row: incoming and outgoing rates.
    val firstRowPolicy: s.S_2 = s.Q_2.a(arrangement, verticalAlignment, composer, 6)
    val composerImpl = composer as K.q_2
    // The key hash P is read before U() and compared with G() afterwards; C.p_2.n runs when they
    // differ or when O is true.
    val firstRowKeyHash = composerImpl.P
    val firstRowLocals: K.p0_2 = composerImpl.m()
    val firstRowModifier: W.q_2 = W.a_2.c(composer, fillModifier)
    val nodeFactory: v0.n_2 = v0.i_2.b
    composerImpl.U()
    if (composerImpl.O) {
      composerImpl.l(nodeFactory)
    } else {
      composerImpl.d0()
    }
    val setMeasurePolicy: v0.h_2 = v0.i_2.e
    K.d_2.R(composer, setMeasurePolicy, firstRowPolicy)
    val setLocalMap: v0.h_2 = v0.i_2.d
    K.d_2.R(composer, setLocalMap, firstRowLocals)
    val setCompositeKeyHash: v0.h_2 = v0.i_2.f
    if (composerImpl.O || composerImpl.G() != firstRowKeyHash) {
      C.p_2.n(firstRowKeyHash, composerImpl, firstRowKeyHash, setCompositeKeyHash)
    }
    val setModifier: v0.h_2 = v0.i_2.c
    K.d_2.R(composer, setModifier, firstRowModifier)
    val inTitle = a.a_2.N(composer, R.string.stat_in)
    val inValue = a.a_2.M(
        R.string.per_second,
        arrayOf<Any?>(fmt(statsValue(speedStats).speedIn)),
        composer,
    )
    StatBlock(inTitle, inValue, null, composer, 0, 4)
    val outTitle = a.a_2.N(composer, R.string.stat_out)
    val outValue = a.a_2.M(
        R.string.per_second,
        arrayOf<Any?>(fmt(statsValue(speedStats).speedOut)),
        composer,
    )
    val endAlignment: W.g_2 = W.b_2.r
    // An end alignment goes with the int pair 384, 0, while a null alignment goes with 0, 4; both
    // rows keep this pairing.
    StatBlock(outTitle, outValue, endAlignment, composer, 384, 0)
    // p(true) pairs with the U() call above, and both StatBlocks sit between them.
    composerImpl.p(true)

    s.c_2.a(composer, c_2.c(modifier, spacing))

    // Session row: elapsed time and total traffic.
    val sessionStats = stats
    val secondRowPolicy: s.S_2 = s.Q_2.a(arrangement, verticalAlignment, composer, 6)
    val secondRowKeyHash = composerImpl.P
    val secondRowLocals: K.p0_2 = composerImpl.m()
    val secondRowModifier: W.q_2 = W.a_2.c(composer, fillModifier)
    composerImpl.U()
    if (composerImpl.O) {
      composerImpl.l(nodeFactory)
    } else {
      composerImpl.d0()
    }
    K.d_2.R(composer, setMeasurePolicy, secondRowPolicy)
    K.d_2.R(composer, setLocalMap, secondRowLocals)
    if (composerImpl.O || composerImpl.G() != secondRowKeyHash) {
      C.p_2.n(secondRowKeyHash, composerImpl, secondRowKeyHash, setCompositeKeyHash)
    }
    K.d_2.R(composer, setModifier, secondRowModifier)
    StatBlock(
        a.a_2.N(composer, R.string.stat_time),
        duration(statsValue(sessionStats).seconds),
        null,
        composer,
        0,
        4,
    )
    val totalTitle = a.a_2.N(composer, R.string.stat_total)
    // Total adds out and in, so bytesIn 1500 and bytesOut 500 pass 2000 to fmt.
    val bytesIn = statsValue(sessionStats).bytesIn
    StatBlock(
        totalTitle,
        fmt(statsValue(sessionStats).bytesOut + bytesIn),
        endAlignment,
        composer,
        384,
        0,
    )
    composerImpl.p(true)
  }
}

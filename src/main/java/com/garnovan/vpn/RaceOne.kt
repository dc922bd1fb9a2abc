/*
 * Tests one profile in a race and reports to shared state. The first working profile completes
 * first, and later working ones join the auto queue. left counts racers still running, so the last
 * one completes first with null if none won.
 */
package com.garnovan.vpn

import com.garnovan.vpn.data.ConnState
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.vpn.RealPing
import android.app.Application
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal suspend fun MainViewModel.raceOne(
    app: Application,
    p: Profile,
    gen: Int,
    first: CompletableDeferred<Pair<Profile, Int>?>,
    left: Ref.IntRef,
) {
    val ms = RealPing.test(app, p)
    conn.log("  test ${p.label}: " + if (ms > 0) "OK, $ms ms" else "no traffic")
    if (ms < 0) pings.value = pings.value + (p.id to -1)
    // Results from a race whose gen no longer matches autoGen are ignored.
    if (gen == autoGen && ms > 0) {
        if (first.isActive) {
            first.complete(p to ms)
        } else if (conn.state.value != ConnState.Connected
            && activeSubId.value != null
        ) {
            // Не первый, но рабочий — в очередь-кандидаты авто
            autoQueue.addLast(p)
        }
    }
    if (--left.element == 0 && first.isActive) first.complete(null)
}

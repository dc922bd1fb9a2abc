/*
 * Drives FailoverSupervisor on virtual time through a fake FailoverHost. The fake passes a tunnel
 * check only while the current server is in working, returns latency 40 or -1 from a test, and
 * records tested servers, switches and recovery steps. The test toggles the network and the
 * session between time jumps. The run goes from failed checks to a capped search of the current
 * subscription, a cool-down, a switch in the next episode, a paused offline spell, and an end when
 * the session is no longer current.
 */
package com.garnovan.vpn.failover

import com.garnovan.vpn.data.LinkParser
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.Recovery
import com.garnovan.vpn.data.RecoveryStep
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FailoverSupervisorTest {
    /**
     * Every profile is a trojan link on port 443 named after its host, in subscription "s" unless
     * another is given.
     */
    private fun p(host: String, sub: String = "s") = LinkParser.parseLink("trojan://pw@$host:443#$host", sub)!!

    private class Host(val clock: TestCoroutineScheduler, val all: List<Profile>, var current: Profile, val working: Set<String>) : FailoverHost {
        var online = true
        var session = true
        val tested = mutableListOf<String>()
        val switched = mutableListOf<String>()
        val steps = mutableListOf<RecoveryStep?>()
        override fun now() = clock.currentTime
        override fun log(message: String) {}
        override fun loadCandidates(subId: String) = all
        /**
         * mobile.host.net would test as working, but the restriction blocks it, so it is never
         * tested or chosen.
         */
        override fun restrictionBlocks(profile: Profile) = if (profile.server == "mobile.host.net") "mobile only" else null
        override suspend fun testCandidate(candidate: Profile): Int {
            tested += candidate.server
            return if (candidate.server in working) 40 else -1
        }
        override suspend fun probeThroughTunnel(url: String, timeoutMs: Int) = current.server in working
        override suspend fun switchTo(candidate: Profile, sessionId: Long): Boolean {
            switched += candidate.server
            current = candidate
            return true
        }
        override fun isSessionCurrent(sessionId: Long) = session
        override fun hasUnderlyingNetwork() = online
        override fun onRecovery(recovery: Recovery?) { steps += recovery?.step }
    }

    @Test
    fun failedChecksLeadToASearchOfTheSubscriptionAndASwitchToAWorkingServer() = runTest {
        val cur = p("cur.host.net")
        // other.host.net works but belongs to subscription "x", and the current server is never
        // retested; neither appears in the tested list.
        val all = listOf(cur, p("other.host.net", sub = "x"), p("mobile.host.net"), p("d1.host.net"), p("d2.host.net"), p("d3.host.net"), p("ok.host.net"))
        val host = Host(testScheduler, all, cur, working = setOf("other.host.net", "mobile.host.net", "ok.host.net"))
        // With no jitter the check timings are exact, so each advanceTimeBy window lands on a
        // known step.
        val sup = FailoverSupervisor(host, FailoverConfig(jitterFraction = 0.0))
        var ended: Profile? = null
        launch { ended = sup.run(cur, sessionId = 1) }

        testScheduler.advanceTimeBy(31_000)
        // Three failed cycles, then one episode tests at most three candidates of the same subscription.
        assertEquals(listOf("d1.host.net", "d2.host.net", "d3.host.net"), host.tested)
        // Recovery steps run Checking, Searching, Refreshing, then Waiting while the tested
        // servers cool down.
        assertEquals(listOf(RecoveryStep.Checking, RecoveryStep.Searching, RecoveryStep.Refreshing, RecoveryStep.Waiting), host.steps)
        testScheduler.advanceTimeBy(6 * 60_000)
        // The next episode skips the servers cooling down and switches to the working one.
        assertEquals(listOf("d1.host.net", "d2.host.net", "d3.host.net", "ok.host.net"), host.tested)
        // ok.host.net is the first candidate tested in the second episode, and the supervisor
        // switches to it; the recovery is then cleared to null.
        assertEquals(listOf("ok.host.net"), host.switched)
        assertEquals(listOf(RecoveryStep.Searching, null), host.steps.takeLast(2))

        // Offline: checks pause, nothing is counted or searched.
        host.online = false
        // While offline, current is set back to the failing server, yet the step is Offline and no
        // candidate is tested, so the count stays at four.
        host.current = cur
        testScheduler.advanceTimeBy(5 * 60_000)
        assertEquals(RecoveryStep.Offline, host.steps.last())
        assertEquals(4, host.tested.size)
        host.online = true
        host.current = all.last()
        // Back online on a working server, the next check clears the recovery within 11 seconds.
        testScheduler.advanceTimeBy(11_000)
        assertEquals(null, host.steps.last())
        // Once the session is no longer current, run returns the profile it ended on, here the one
        // it switched to.
        host.session = false
        testScheduler.advanceUntilIdle()
        assertEquals("ok.host.net", ended?.server)
    }
}

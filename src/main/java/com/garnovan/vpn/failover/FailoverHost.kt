package com.garnovan.vpn.failover

import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.Recovery
import kotlinx.coroutines.awaitCancellation

/**
 * What the recovery engine needs from the real app. Everything observable and
 * platform-bound enters through this one seam; everything else is pure logic.
 */
interface FailoverHost {
    /** Current time in ms. */
    fun now(): Long

    /** One line of diagnostic output. */
    fun log(message: String)

    /** Profiles eligible for failover from one subscription. */
    fun loadCandidates(subId: String): List<Profile>

    /** Whether a live user restriction blocks this profile. */
    fun restrictionBlocks(profile: Profile): String?

    /**
     * Connectivity test of one candidate, without preparing it for a switch: its time in ms, or
     * 0 or less when no traffic got through.
     */
    suspend fun testCandidate(candidate: Profile): Int

    /**
     * A real request for one reachability question, sent through the live tunnel.
     */
    suspend fun probeThroughTunnel(url: String, timeoutMs: Int): Boolean

    /**
     * Switch the tunnel to `candidate` as a new session.
     *
     * See [isSessionCurrent] for whether [sessionId] still owns the engine.
     */
    suspend fun switchTo(candidate: Profile, sessionId: Long): Boolean

    /**
     * Whether the session the caller captured still owns the engine.
     */
    fun isSessionCurrent(sessionId: Long): Boolean

    /**
     * Re-read a subscription from source. By default it is not supported.
     */
    suspend fun refreshSubscription(source: String): RefreshOutcome =
        RefreshOutcome.Failed("not supported")

    /** Whether any underlying network exists at all. */
    fun hasUnderlyingNetwork(): Boolean

    /**
     * Suspends until an underlying network appears. The default never returns on its
     * own and only ends by cancellation.
     */
    suspend fun awaitNetworkRegained() { awaitCancellation() }

    /** The current recovery state; null when no recovery is in progress. */
    fun onRecovery(recovery: Recovery?) {}
}

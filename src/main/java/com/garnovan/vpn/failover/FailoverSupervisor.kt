/*
 * Supervises a running tunnel session. run probes health URLs through the tunnel on a timer and,
 * after enough consecutive failed cycles, hands off to recover. recover waits out network loss,
 * rechecks the current server, refreshes the subscription when due, and runs search episodes that
 * test, switch to and verify candidates. hold starts in recover when there is no server yet, then
 * continues in run. All loops share this instance's cooldowns, switch-time window, refresh
 * schedule and last reported Recovery, and each loop stops once the coroutine is cancelled or
 * host.isSessionCurrent turns false.
 */
package com.garnovan.vpn.failover

import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.ProfileKey
import com.garnovan.vpn.data.Recovery
import com.garnovan.vpn.data.RecoveryStep
import kotlin.random.Random
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Web-block self-healing: after the tunnel is up, periodically checks that
 * traffic actually gets through. After several failed cycles it looks for a
 * working server in the same subscription and switches over - but only to a
 * server that passed a real check; it never pushes dead ones into the tunnel.
 * Everything outside this policy, including the clock, goes through [host].
 */
internal class FailoverSupervisor(private val host: FailoverHost, private val cfg: FailoverConfig = FailoverConfig(), private val random: Random = Random.Default) {
    /** Result of one failover episode: the profile now in use and whether it carries traffic. */
    internal class Episode(val current: Profile?, val working: Boolean)

    /** When, in absolute time, this server is next allowed to retry. */
    private val badUntil = HashMap<String, Long>()

    /** Timestamps of recent successful switches. */
    private val switchTimes = ArrayDeque<Long>()

    /**
     * Last state passed to host.onRecovery, where null means no recovery is in progress; report
     * compares against it so the host only hears about changes.
     */
    private var reported: Recovery? = null

    /** Subscription refreshes stay allowed no earlier than this. */
    private var nextRefreshAt = 0L

    /** Delay before the next subscription refresh attempt. */
    private var refreshBackoff = cfg.refreshMinIntervalMs

    /** Permanent refresh result; retrying it would only repeat a fixed answer. */
    private var refreshBlocked: Recovery? = null

    /** Log name of a profile (FailoverSupervisorKt.logName), in the extension form used below. */
    private fun Profile.logName(): String = FailoverSupervisorKt.logName(this)

    /** True if [run] or [hold] is allowed to keep going. */
    private suspend fun alive(sessionId: Long) = coroutineContext.isActive && host.isSessionCurrent(sessionId)

    /** Random extra share of [base]. */
    private fun jitter(base: Long): Long = if (cfg.jitterFraction <= 0.0) 0 else (random.nextDouble(cfg.jitterFraction) * base).toLong()

    /**
     * Puts a server on cooldown under its ProfileKey, and select skips it until that time passes.
     * For example, with now at 10_000 and a cooldown of 300_000, it becomes eligible again at
     * 310_000; marking it again overwrites the deadline.
     */
    private fun markBad(candidate: Profile) {
        badUntil[ProfileKey.of(candidate)] = host.now() + cfg.badServerCooldownMs
    }

    /**
     * Looks for a working server after traffic checks failed. It waits for
     * the network to return, then first gives the current server one more
     * chance - dropped connections don't prove the server is dead - and only
     * then starts searching. Episodes are spaced and searches back off.
     */
    private suspend fun recover(
        current: Profile?,
        subId: String,
        sessionId: Long,
    ): Profile? {
        // The server that just failed enough cycles is cooled down first, so the first episode
        // searches other servers; hold passes null and skips this.
        if (current != null) markBad(candidate = current)
        var active = current
        var backoff = cfg.exhaustedCooldownMs
        var nextEpisodeAt = host.now()
        var wasOffline = false
        var lastAttemptAt: Long? = null
        while (true) {
            // Checked on every pass, so a cancelled coroutine or a replaced session ends recovery
            // with null.
            if (!alive(sessionId)) return null
            if (!host.hasUnderlyingNetwork()) {
                if (!wasOffline) host.log("Auto-recovery: no network, waiting")
                report(episode = Recovery(subId, RecoveryStep.Offline))
                // Waits for the host's regained-network signal, but at most offlinePollMs, so the
                // loop re-evaluates even if the signal never comes; the TICK_MS pause after it
                // keeps the loop from spinning.
                withTimeoutOrNull(timeMillis = cfg.offlinePollMs) {
                    host.awaitNetworkRegained()
                }
                delay(timeMillis = TICK_MS)
                wasOffline = true
                continue
            }
            if (wasOffline) {
                host.log("Auto-recovery: network is back")
                // Cooldowns set before or during the outage may come from checks that failed only
                // because the network was gone, so every server becomes eligible again.
                badUntil.clear()
                wasOffline = false
                // The active server gets one check before any search, because a dropped connection
                // alone does not prove it dead.
                if (active != null && checkOnce()) return recovered(active)
                if (!alive(sessionId)) return null
                // Keep the spacing of server episodes after an outage.
                nextEpisodeAt =
                    (lastAttemptAt?.let { it + cfg.minEpisodeGapMs } ?: 0L)
                        .coerceAtLeast(minimumValue = host.now())
            }
            // Until the next episode is allowed, the loop only refreshes, reports Waiting and
            // periodically rechecks the active server; it tests no candidates.
            if (host.now() < nextEpisodeAt) {
                if (refreshDue()) {
                    val changed = refresh(subId)
                    if (!alive(sessionId)) return null
                    // A changed server list may bring new candidates, so the episode gap is
                    // skipped and the search runs at once.
                    if (changed) {
                        nextEpisodeAt = host.now()
                        continue
                    }
                }
                // Wait for the next server episode, rechecking the current server meanwhile.
                val wakeAt = host.now()
                // A permanent Denied or Expired result is shown to the host in place of Waiting.
                report(episode = refreshBlocked ?: Recovery(subId, RecoveryStep.Waiting, nextEpisodeAt))
                val nextWake =
                    (wakeAt + cfg.recoveryProbeIntervalMs).coerceAtMost(
                        maximumValue =
                            nextEpisodeAt,
                    )
                // Don't sleep past the next allowed refresh, unless refreshes are blocked for good.
                val wake = if (refreshBlocked == null) nextRefreshAt.coerceAtMost(nextWake) else nextWake
                // Example: wakeAt 100_000, a probe interval of 30_000 and nextEpisodeAt 120_000
                // give nextWake 120_000. A nextRefreshAt of 110_000 lowers wake to 110_000, so the
                // delay is 10_000. A nextRefreshAt already past would give a negative span, which
                // the floor turns into one second.
                delay(timeMillis = (wake - wakeAt).coerceAtLeast(1_000))
                if (!alive(sessionId)) return null
                // The network is checked again after the sleep, because a probe over a dead link
                // would fail for reasons unrelated to the server.
                if (active != null && host.hasUnderlyingNetwork() && checkOnce()) return recovered(active)
                continue
            }
            // Kept so that after an outage the next episode still respects minEpisodeGapMs counted
            // from this attempt.
            lastAttemptAt = host.now()
            report(episode = Recovery(subId, RecoveryStep.Searching))
            // active follows the episode result, which can be a server switched to but not
            // verified, so later episodes and rechecks work from the server the tunnel is really
            // on.
            val episode = episode(current = active, subId = subId, sessionId = sessionId)
            active = episode.current
            if (!alive(sessionId)) return null
            // working is true only together with a non-null candidate from episode, which is what
            // lets the assertion hold.
            if (episode.working) return recovered(episode.current!!)
            // Candidate list exhausted: refresh the subscription and retry once if the list changed.
            if (refreshDue()) {
                val changed = refresh(subId)
                if (!alive(sessionId)) return null
                if (changed) {
                    report(episode = Recovery(subId, RecoveryStep.Searching))
                    val retry = episode(current = active, subId = subId, sessionId = sessionId)
                    active = retry.current
                    if (!alive(sessionId)) return null
                    if (retry.working) return recovered(retry.current!!)
                }
            }
            // No working server: back off before the next episode.
            nextEpisodeAt = host.now() + backoff + jitter(base = backoff)
            host.log(
                "Auto-recovery: no working server, next attempt " +
                    "in ${(nextEpisodeAt - host.now()) / MS_PER_SECOND} s",
            )
            backoff =
                (backoff * BACKOFF_FACTOR)
                    .coerceAtMost(maximumValue = cfg.maxRetryBackoffMs)
        }
    }

    /**
     * Common exit for every success path: it resets the refresh backoff to the minimum and clears
     * the reported recovery state.
     */
    private fun recovered(profile: Profile): Profile {
        host.log("Auto-recovery: traffic works via ${profile.logName()}")
        refreshBackoff = cfg.refreshMinIntervalMs
        report(episode = null)
        return profile
    }

    /**
     * Tries to fetch a fresh subscription and returns true if its server list
     * changed. Denied and Expired block further refreshes; a failure backs off,
     * and an offline attempt waits the minimum refresh interval.
     */
    private suspend fun refresh(subId: String): Boolean {
        report(episode = Recovery(subId, RecoveryStep.Refreshing))
        host.log("Auto-recovery: refreshing subscription")
        val result =
            try {
                // Cancellation is rethrown so stopping the coroutine is not recorded as a failed
                // refresh; any other exception becomes Failed, carrying the exception's class
                // name.
                host.refreshSubscription(subId)
            } catch (cause: CancellationException) {
                throw cause
            } catch (@Suppress("TooGenericExceptionCaught")
                cause: Exception,
            ) {
                RefreshOutcome.Failed(cause::class.java.simpleName)
            }
        when (result) {
            is RefreshOutcome.Updated -> {
                // A successful refresh still schedules the next one with the growing backoff, so
                // repeated refreshes within one recovery get further apart.
                scheduleRefresh()
                host.log(
                    "Auto-recovery: subscription refreshed, ${result.servers} servers" +
                        if (result.changed) " (list changed)" else "",
                )
                return result.changed
            }
            is RefreshOutcome.Failed -> {
                scheduleRefresh()
                host.log("Auto-recovery: subscription refresh failed (${result.reason})")
            }
            RefreshOutcome.Offline -> {
                // An offline attempt waits only the minimum interval and leaves refreshBackoff as
                // it is, because nothing was learned about the subscription.
                nextRefreshAt = host.now() + cfg.refreshMinIntervalMs
                host.log("Auto-recovery: subscription refresh skipped, no network")
            }
            is RefreshOutcome.Denied -> {
                // Once refreshBlocked is set, refreshDue returns false and this result is shown in
                // place of Waiting.
                refreshBlocked = Recovery(subId, RecoveryStep.Denied, detail = result.reason)
                host.log("Auto-recovery: subscription denied (${result.reason}), not retrying")
            }
            RefreshOutcome.Expired -> {
                refreshBlocked = Recovery(subId, RecoveryStep.Expired)
                host.log("Auto-recovery: subscription expired, not retrying")
            }
        }
        return false
    }

    /**
     * nextRefreshAt starts at 0, so the first refresh is due at once.
     */
    private fun refreshDue(): Boolean = refreshBlocked == null && host.now() >= nextRefreshAt

    private fun report(episode: Recovery?) {
        // Uses Recovery equality, so passes that report the same state again do not call the host.
        if (episode == reported) return
        reported = episode
        host.onRecovery(recovery = episode)
    }

    /**
     * Example: with refreshBackoff 60_000 and no jitter, the next refresh is allowed 60_000 from
     * now and the following wait becomes 120_000, capped at refreshMaxIntervalMs.
     */
    private fun scheduleRefresh() {
        nextRefreshAt = host.now() + refreshBackoff + jitter(base = refreshBackoff)
        refreshBackoff =
            (refreshBackoff * BACKOFF_FACTOR)
                .coerceAtMost(maximumValue = cfg.refreshMaxIntervalMs)
    }

    /** Servers of the subscription other than the current one, not cooling down and not blocked, one per key. */
    internal fun select(
        all: List<Profile>,
        subId: String,
        currentKey: String?,
    ): List<Profile> {
        val now = host.now()
        // Keeps profiles of this subscription whose subId is not blank. It drops the current key,
        // keys still cooling down as of one shared now, and profiles the host restricts, then
        // keeps the first profile per key in the host's order.
        return all
            .asSequence()
            .filter { matchesSubscription(subId, it) }
            .filter { differsFromKey(currentKey, it) }
            .filter { (badUntil[ProfileKey.of(it)] ?: 0L) <= now }
            .filter { isNotRestricted(this, it) }
            .distinctBy { profileKey(it) }
            .toList()
    }

    /**
     * A sliding window: entries older than switchWindowMs are dropped from the front, which relies
     * on times being appended in order. Example: a window of 600_000 and a maximum of 3 allow a
     * fourth switch only once the oldest of three is more than 600_000 old.
     */
    private fun switchBudgetLeft(): Boolean {
        val now = host.now()
        val window = cfg.switchWindowMs
        while (switchTimes.isNotEmpty() && now - switchTimes.first() > window) switchTimes.removeFirst()
        return switchTimes.size < cfg.maxSwitchesPerWindow
    }

    private suspend fun episode(
        current: Profile?,
        subId: String,
        sessionId: Long,
    ): Episode {
        // bestKnown becomes the last candidate actually switched to, even if it then fails
        // verification, because the tunnel now runs on it.
        var bestKnown = current
        var tested = 0
        val candidates =
            select(
                all = host.loadCandidates(subId = subId),
                subId = subId,
                currentKey = current?.let(ProfileKey::of),
            )
        if (candidates.isEmpty()) {
            host.log("Auto-failover: no other usable servers in subscription, keeping tunnel")
            return Episode(current = current, working = false)
        }
        for (candidate in candidates) {
            coroutineContext.ensureActive()
            // tested counts every probed candidate, including those with no traffic, so
            // maxCandidatesPerEpisode bounds probing per episode.
            if (tested >= cfg.maxCandidatesPerEpisode) break
            if (!host.isSessionCurrent(sessionId)) return Episode(current = bestKnown, working = false)
            if (!host.hasUnderlyingNetwork()) {
                host.log("Auto-failover: network lost, aborted")
                return Episode(current = bestKnown, working = false)
            }
            // Checked before probing, so no test is spent on a candidate that could not be
            // switched to.
            if (!switchBudgetLeft()) {
                host.log("Auto-failover: switch limit reached")
                break
            }
            tested++
            host.log("Auto-failover: testing ${candidate.logName()}")
            val ms = host.testCandidate(candidate = candidate)
            // A non-positive time means the probe found no traffic; the candidate is cooled down
            // without touching the tunnel.
            if (ms <= 0) {
                markBad(candidate = candidate)
                host.log("  ${candidate.logName()}: no traffic")
                continue
            }
            if (!host.isSessionCurrent(sessionId)) return Episode(current = bestKnown, working = false)
            // A refused switch ends the whole episode instead of trying the next candidate, and
            // bestKnown stays the server in use.
            if (!host.switchTo(candidate = candidate, sessionId = sessionId)) {
                markBad(candidate = candidate)
                return Episode(current = bestKnown, working = false)
            }
            switchTimes.addLast(host.now())
            bestKnown = candidate
            host.log("Auto-failover: switched to ${candidate.logName()} ($ms ms), rechecking")
            if (verifyAfterSwitch(sessionId = sessionId)) {
                host.log("Auto-failover: ${candidate.logName()} is working")
                return Episode(current = candidate, working = true)
            }
            // A server that passed the probe but carries no traffic through the tunnel is cooled
            // down, and the loop moves on to the next candidate.
            markBad(candidate = candidate)
            host.log("Auto-failover: ${candidate.logName()} has no traffic after switch")
        }
        return Episode(current = bestKnown, working = false)
    }

    /** Rechecks traffic a few times after a switch, waiting before each check. */
    private suspend fun verifyAfterSwitch(sessionId: Long): Boolean {
        // With zero postSwitchChecks this returns false without checking; otherwise every check
        // follows its own delay, so the new tunnel has time to settle.
        repeat(times = cfg.postSwitchChecks) {
            delay(timeMillis = cfg.postSwitchDelayMs)
            if (!host.isSessionCurrent(sessionId)) return false
            if (checkOnce()) return true
        }
        return false
    }

    /**
     * Real traffic check: true as soon as one health URL answers through the
     * tunnel. The extra second over the probe timeout bounds a stalled probe.
     */
    internal suspend fun checkOnce(): Boolean {
        // URLs are tried in order and the first success ends the check; a probe that overruns the
        // outer timeout yields null, which counts as failure the same as false.
        for (url in cfg.healthUrls) {
            val ok =
                withTimeoutOrNull(timeMillis = cfg.probeTimeoutMs + DNS_GRACE_MS) {
                    host.probeThroughTunnel(url = url, timeoutMs = cfg.probeTimeoutMs)
                }
            if (ok == true) return true
        }
        return false
    }

    /**
     * Finds a working server without a current one, then supervises it like [run].
     */
    suspend fun hold(
        subId: String,
        sessionId: Long,
    ): Profile? {
        host.log("Auto-recovery: searching for a working server")
        // A null from recover means the session ended before any server worked.
        val start = recover(current = null, subId = subId, sessionId = sessionId) ?: return null
        return run(initial = start, sessionId = sessionId)
    }

    /**
     * Periodically checks traffic and starts recovery after enough failed
     * cycles. Returns the profile in use when the session ends or recovery
     * gives up.
     */
    suspend fun run(
        initial: Profile,
        sessionId: Long,
    ): Profile? {
        var current = initial
        var subId = initial.subId
        var failed = 0
        var wasOffline = false
        while (true) {
            if (!alive(sessionId)) return current
            // Every cycle starts with the interval delay, so the first check comes intervalMs
            // after the start.
            delay(timeMillis = cfg.intervalMs)
            if (!host.isSessionCurrent(sessionId)) return current
            // No network: pause the checks instead of counting failed cycles.
            if (!host.hasUnderlyingNetwork()) {
                if (!wasOffline) host.log("Auto-failover: no network, checks paused")
                report(episode = Recovery(subId, RecoveryStep.Offline))
                wasOffline = true
                // Resetting failed means only consecutive failures while the network is up count
                // toward a trigger.
                failed = 0
                continue
            }
            val resumedFromOffline = wasOffline
            wasOffline = false
            if (checkOnce()) {
                if (failed > 0 || resumedFromOffline) {
                    host.log("Auto-failover: traffic restored on ${current.logName()}")
                }
                report(episode = null)
                failed = 0
                continue
            }
            failed++
            host.log("Auto-failover: no traffic via ${current.logName()} ($failed/${cfg.failedCyclesToTrigger})")
            report(episode = Recovery(subId, RecoveryStep.Checking))
            // Example: with failedCyclesToTrigger 3, three consecutive online failures start
            // recovery, and a success in between resets the count.
            if (failed < cfg.failedCyclesToTrigger) continue
            // A null from recover means the session ended, so the profile in use before recovery
            // is returned.
            current = recover(current = current, subId = subId, sessionId = sessionId) ?: return current
            failed = 0
        }
    }

    companion object {
        /** Pause after each wait for the network to return. */
        private const val TICK_MS = 1_000L

        /** Coarse backoff factor for episode and refresh retries. */
        private const val BACKOFF_FACTOR = 2

        /** Slack over the probe timeout before a health check gives up. */
        private const val DNS_GRACE_MS = 1_000L

        private const val MS_PER_SECOND = 1_000L

        // The select() filters; the root dispatchers (StringListFunction, DispatchingFunction,
        // SingleArgDispatcher) call them too.
        @JvmStatic fun matchesSubscription(subId: String, p: Profile): Boolean = p.subId == subId && !p.subId.isBlank()

        @JvmStatic fun differsFromKey(currentKey: String?, p: Profile): Boolean = ProfileKey.of(p) != currentKey

        @JvmStatic fun isNotRestricted(s: FailoverSupervisor, p: Profile): Boolean = s.host.restrictionBlocks(profile = p) == null

        @JvmStatic fun profileKey(p: Profile): String = ProfileKey.of(p)
    }
}

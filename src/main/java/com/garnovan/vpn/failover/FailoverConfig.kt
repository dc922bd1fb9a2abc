/*
 * Bundles the timing and limit settings for automatic failover and rejects inconsistent
 * combinations at construction. As a result, any instance in use has already passed the checks in
 * init.
 */
package com.garnovan.vpn.failover

/** Immutable tuning knobs for automatic failover. */
data class FailoverConfig(
    val intervalMs: Long = 10_000,
    val failedCyclesToTrigger: Int = 3,
    val probeTimeoutMs: Int = 5_000,
    // At least two independent endpoints are required. The system properties garnovan.health_url and
    // garnovan.health_url2 replace them (runs and tests point them at 127.0.0.1).
    val healthUrls: List<String> = listOf(
        System.getProperty("garnovan.health_url", "https://www.gstatic.com/generate_204"),
        System.getProperty("garnovan.health_url2", "https://cp.cloudflare.com/generate_204"),
    ),
    val maxCandidatesPerEpisode: Int = 3,
    val maxSwitchesPerWindow: Int = 4,
    val switchWindowMs: Long = 30 * 60_000L,
    val badServerCooldownMs: Long = 10 * 60_000L,
    val exhaustedCooldownMs: Long = 5 * 60_000L,
    val maxRetryBackoffMs: Long = 10 * 60_000L,
    val refreshMinIntervalMs: Long = 2 * 60_000L,
    val refreshMaxIntervalMs: Long = 5 * 60_000L,
    val recoveryProbeIntervalMs: Long = 60_000L,
    val offlinePollMs: Long = 60_000L,
    // Minimum time between recovery episodes.
    val minEpisodeGapMs: Long = 60_000L,
    val jitterFraction: Double = 0.2,
    val postSwitchChecks: Int = 3,
    val postSwitchDelayMs: Long = 1_500L,
) {
    /**
     * Any violated rule throws IllegalArgumentException from the constructor, and copy() runs the
     * same checks.
     */
    init {
        // Only 10 to 15 second cycles are accepted, so the default of 10_000 sits at the lower
        // bound.
        require(intervalMs in 10_000..15_000) { "interval must be 10-15 s" }
        require(failedCyclesToTrigger >= 3) { "need at least 3 failed cycles" }
        require(healthUrls.size >= 2) { "need two independent health URLs" }
        // The maximum refresh interval may equal the minimum but not fall below it; the defaults
        // of 120_000 and 300_000 pass.
        require(refreshMinIntervalMs >= 60_000 && refreshMaxIntervalMs >= refreshMinIntervalMs) { "refresh at most once a minute" }
        // The retry cooldown starts at one minute or more, and its cap must not be below that
        // starting cooldown.
        require(exhaustedCooldownMs >= 60_000 && maxRetryBackoffMs >= exhaustedCooldownMs) { "bad retry backoff" }
        // Each slower poll must be at least as long as the main interval, so the 60_000 defaults
        // still pass with intervalMs at its 15_000 maximum.
        require(
            recoveryProbeIntervalMs >= intervalMs &&
                offlinePollMs >= intervalMs &&
                minEpisodeGapMs >= intervalMs
        ) { "polling too fast" }
        // The range is inclusive, so 0.0 disables jitter and 0.5 is accepted.
        require(jitterFraction in 0.0..0.5) { "jitter must be 0-50 %" }
    }
}

/*
 * Plain JUnit checks, with no Robolectric runner, of the host candidate list DomainManager builds
 * and of SubscriptionPolicy's loop over hosts and personas.
 */
package com.garnovan.vpn.data

import com.garnovan.vpn.data.SubscriptionPolicy.Outcome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SubscriptionPolicyTest {
    @Test
    fun failoverCandidatesPutTheLastWorkingHostFirst() {
        // "B.example.com" and "b.example.com" count as one host, "bad host" is dropped, the last
        // working host comes first and the original URL last, with path and query kept.
        val urls = DomainManager.candidates(
            "https://a.example.com/sub/1?x=1", listOf("B.example.com", "b.example.com", "bad host"), "b.example.com",
        )
        assertEquals(listOf("https://b.example.com/sub/1?x=1", "https://a.example.com/sub/1?x=1"), urls)
        // An http URL gives only itself, with no fallback hosts added.
        assertEquals(listOf("http://a.example.com/s"), DomainManager.candidates("http://a.example.com/s", listOf("b.example.com")))
    }

    @Test
    fun iterateWalksHostsAndPersonasUnderTheCap() {
        val seen = mutableListOf<String>()
        // iterate calls the block for each host and persona in order. classify(500) must be
        // NEXT_HOST, which is mapped here to NextPersona, and 200 ends in Done; so the walk stops
        // at "h12" and h2 is never tried.
        val got = SubscriptionPolicy.iterate(listOf("h1", "h2"), listOf(1, 2)) { host, p ->
            seen += "$host$p"
            when {
                host == "h1" -> SubscriptionPolicy.classify(if (p == 1) 500 else 200).let {
                    if (it == SubscriptionPolicy.Step.NEXT_HOST) Outcome.NextPersona else Outcome.Done("$host$p")
                }
                else -> Outcome.NextHost
            }
        }
        assertEquals("h12", got)
        assertEquals(listOf("h11", "h12"), seen)
        // Two hosts times two personas would be four calls, but maxAttempts 3 stops the walk and
        // iterate returns null.
        assertNull(SubscriptionPolicy.iterate(listOf("a", "b"), listOf(1, 2), maxAttempts = 3) { _, _ -> Outcome.NextPersona })
        assertEquals(SubscriptionPolicy.Step.ABORT, SubscriptionPolicy.classify(403))
    }
}

/*
 * Checks StoreSync, which merges fetch results and edits into ProfileStore and SubscriptionStore
 * and returns the new lists with a changed flag. Reading back through freshly built stores shows
 * that the changes reach storage and are not only returned.
 */
package com.garnovan.vpn.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoreSyncTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val a = "vless://u-1@a.host.net:443#A"
    private val b = "trojan://pw@b.host.net:8443#B"
    private val c = "trojan://pw@c.host.net:8443#C"

    /**
     * Builds a fetch result from links parsed under the given subscription id, as the fetcher
     * would return it.
     */
    private fun result(vararg links: String, subId: String) =
        SubscriptionFetcher.Result(LinkParser.parseSubscription(links.joinToString("\n"), subId))

    @Test
    fun refetchKeepsIdsOfUnchangedServersAndRevokeDropsTheSubscriptionsServers() {
        val s1 = Subscription(name = "one", url = "https://one.host.net/s")
        val s2 = Subscription(name = "two", url = "https://two.host.net/s")
        StoreSync.editSubscriptions(ctx) { listOf(s1, s2) }
        // s2's profile on c is stored first, and the later expected order shows it stays in front
        // while s1's profiles follow in fetch order.
        StoreSync.applyFetch(ctx, s2.id, result(c, subId = s2.id))
        // nowMs 5 is what applyFetch records as s1's updatedAt.
        val first = StoreSync.applyFetch(ctx, s1.id, result(a, b, subId = s1.id), nowMs = 5L)
        assertTrue(first.changed)
        val idA = first.profiles.first { it.server == "a.host.net" }.id
        val again = StoreSync.applyFetch(ctx, s1.id, result(a, c, subId = s1.id))
        assertTrue(again.changed)
        // a is in both fetches, so its id is kept; b is dropped and c is added with s1's id, next
        // to s2's own c.
        assertEquals(idA, again.profiles.first { it.server == "a.host.net" && it.subId == s1.id }.id)
        assertEquals(listOf("c.host.net", "a.host.net", "c.host.net"), again.profiles.map { it.server })
        // Refetching the same links again reports changed false.
        assertFalse(StoreSync.applyFetch(ctx, s1.id, result(a, c, subId = s1.id)).changed)
        assertEquals(5L, first.subscriptions.first { it.id == s1.id }.updatedAt)

        // Revoking s1 removes only s1's profiles, marks s1 revoked, and keeps the subscription
        // order with s2 untouched.
        val revoked = StoreSync.applyRevoked(ctx, s1.id)
        assertEquals(listOf(s2.id), ProfileStore(ctx).load().map { it.subId })
        assertEquals(listOf(true, false), SubscriptionStore(ctx).load().map { it.revoked })
        assertTrue(revoked.changed)
    }

    @Test
    fun editsPersistAcrossNewStores() {
        // An editProfiles lambda gets the current list and returns its replacement; this first
        // edit ignores the list.
        StoreSync.editProfiles(ctx) { LinkParser.parseSubscription("$a\n$b") }
        StoreSync.editProfiles(ctx) { l -> l.map { it.copy(name = it.name + "!") } }
        StoreSync.editSubscriptions(ctx) { listOf(Subscription(name = "s", url = "https://one.host.net/s", customName = true)) }
        // The second edit saw the result of the first, so both names carry the suffix after a
        // reload.
        assertEquals(listOf("A!", "B!"), ProfileStore(ctx).load().map { it.name })
        assertEquals(listOf("s" to true), SubscriptionStore(ctx).load().map { it.name to it.customName })
    }
}

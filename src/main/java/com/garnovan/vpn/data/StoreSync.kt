/*
 * Serializes every load, edit and save of the profile and subscription stores behind one private
 * lock, so two writers cannot each read the old list and then overwrite the other's change. Each
 * entry point builds fresh store objects inside the lock, loads, transforms and saves, then bumps
 * version only after the lock is released, so anything watching it reloads data that is already
 * written. applyFetch and applyRevoked change both stores in a single critical section, and their
 * result reports whether the servers changed. withFetch is the pure merge step that applyFetch
 * uses for the matching subscription.
 */
package com.garnovan.vpn.data

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Single gate for every read-modify-write of [ProfileStore] and [SubscriptionStore].
 */
object StoreSync {

    /** Bumped after every locked write. */
    val version = MutableStateFlow(0L)

    /** Outcome of a fetch applied under the lock. The lists are exactly what was written. */
    data class Applied(
        val profiles: List<Profile>,
        val subscriptions: List<Subscription>,
        /** Whether the stored servers changed. */
        val changed: Boolean,
    )

    /**
     * Swap one subscription's profiles and record the fetch.
     */
    fun applyFetch(
        context: Context,
        subId: String,
        r: SubscriptionFetcher.Result,
        nowMs: Long = System.currentTimeMillis(),
    ): Applied {
        // Profiles and subscriptions are saved under the same lock hold, so no other writer can
        // see the new profiles alongside the old fetch record.
        val applied = synchronized(lock) {
            val profileStore = ProfileStore(context)
            val subStore = SubscriptionStore(context)

            val before = profileStore.load()
            val after = ProfileKey.mergeSubscription(before, subId, r.profiles)
            profileStore.save(after)

            val subs = subStore.load().map {
                if (it.id == subId) withFetch(it, r, nowMs) else it
            }
            subStore.save(subs)
            // changed is true whenever sameServers reports a difference for this subId between the
            // list before and the list just saved.
            Applied(after, subs, !ProfileKey.sameServers(before, after, subId))
        }
        // The bump sits outside the lock and always runs, even when nothing changed, so collectors
        // may reload needlessly but never miss a write.
        version.update { it + 1 }
        return applied
    }

    /**
     * Drop a subscription's servers and mark it revoked.
     */
    fun applyRevoked(
        context: Context,
        subId: String,
        nowMs: Long = System.currentTimeMillis(),
    ): Applied {
        val applied = synchronized(lock) {
            val profileStore = ProfileStore(context)
            val subStore = SubscriptionStore(context)
            val before = profileStore.load()
            // The check compares list sizes. With 5 profiles of which 2 belong to subId, 3 are
            // saved and changed is true; a subscription with no profiles gives false.
            val after = before.filterNot { it.subId == subId }
            profileStore.save(after)
            val subs = subStore.load().map {
                // Subscriptions with other ids pass through untouched; if none matches, the list
                // is saved as loaded.
                if (it.id == subId) it.copy(updatedAt = nowMs, revoked = true) else it
            }
            subStore.save(subs)
            Applied(after, subs, after.size != before.size)
        }
        version.update { it + 1 }
        return applied
    }

    /** Locked read-modify-write of the whole profile list. */
    fun editProfiles(context: Context, f: (List<Profile>) -> List<Profile>): List<Profile> {
        val edited = synchronized(lock) {
            val store = ProfileStore(context)
            // f runs while the lock is held, so a slow f stalls every other writer. Its result is
            // saved and returned unchanged.
            f(store.load()).also { store.save(it) }
        }
        version.update { it + 1 }
        return edited
    }

    /** Locked read-modify-write of the whole subscription list. */
    fun editSubscriptions(
        context: Context,
        f: (List<Subscription>) -> List<Subscription>,
    ): List<Subscription> {
        val edited = synchronized(lock) {
            val store = SubscriptionStore(context)
            f(store.load()).also { store.save(it) }
        }
        version.update { it + 1 }
        return edited
    }

    /**
     * Copies a fetch result into [s], keeping the saved domain, domain list and name where the
     * fetch brought none or the user named the subscription.
     */
    fun withFetch(s: Subscription, r: SubscriptionFetcher.Result, nowMs: Long): Subscription {
        val usedBytes = r.usedBytes
        val totalBytes = r.totalBytes
        val expireAt = r.expireAt
        val workingDomain = r.workingDomain
        // A blank working domain from the fetch keeps the previously saved one instead of erasing
        // it.
        val domain = if (workingDomain.isBlank()) s.lastWorkingDomain else workingDomain
        val domains = r.domains
        val serverDomains = if (domains.isEmpty()) s.serverDomains else domains
        // With customName false and title "Home", the name becomes "Home". With customName true,
        // or a blank title, the saved name stays.
        val name = if (!s.customName && !r.title.isNullOrBlank()) r.title else s.name
        return s.copy(
            name = name,
            updatedAt = nowMs,
            usedBytes = usedBytes,
            totalBytes = totalBytes,
            expireAt = expireAt,
            lastWorkingDomain = domain,
            serverDomains = serverDomains,
        )
    }

    /**
     * This one private object is the only monitor all four writers share, and code outside
     * StoreSync cannot lock on it.
     */
    private val lock = Any()
}

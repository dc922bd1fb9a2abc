/*
 * Supplies the rules a subscription refresh follows: which URLs to try, how a status code maps to
 * a next step, how many attempts run and how large a body may be. It also has helpers that shorten
 * URLs inside strings. candidates builds the URL list, and iterate drives a per-host, per-persona
 * callback whose Abort becomes a DeniedException.
 */
package com.garnovan.vpn.data

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Host rotation and response classification for subscription refresh.
 */
object SubscriptionPolicy {

    /** Hard cap on the number of attempts in one [iterate] call. */
    const val MAX_ATTEMPTS = 12

    /** Upper bound on the size of a subscription response body. */
    const val MAX_BODY_BYTES = 4 * 1024 * 1024

    /** Subscription URLs are never printed whole: scheme and host are kept,
     *  a non-empty path is replaced by an ellipsis. */
    fun redactUrl(url: String): String = runCatching {
        val u = java.net.URL(url)
        val path = u.file
        "${u.protocol}://${u.host}" + if (path.isNullOrEmpty() || path == "/") "" else "/…"
    }.getOrDefault("(url)")

    /**
     * Redacts URLs inside free text.  Same contract as [redactUrl]: scheme and
     * host are kept, user info, port and path are dropped.
     */
    private val urlInText =
        Regex("""(?i)\b(https?)://([^/\s?#@]+@)?([^/\s?#:]+)(:\d+)?[^\s"'<>]*""")

    fun redactText(text: String): String =
        urlInText.replace(text) { m -> redactUrlMatch(m) }

    /** One URL matched in [redactText]: scheme and host kept, "/…" for any path. */
    @JvmStatic fun redactUrlMatch(m: MatchResult): String {
        val (scheme, userinfo, host, port) = m.destructured
        val tail = m.value.substring(scheme.length + 3 + userinfo.length + host.length + port.length)
        return "$scheme://$host" + if (tail.isEmpty() || tail == "/") "" else "/…"
    }

    /**
     * Candidate URLs for a refresh of [sub].  Normalized [Subscription.serverDomains]
     * are used when any remain; otherwise [Subscription.fallbackDomains] followed by
     * the embedded fallback hosts for [resolved].  With [httpsOnly], a [resolved]
     * URL that is not https yields no candidates.
     */
    fun candidates(sub: Subscription, resolved: String, httpsOnly: Boolean): List<String> {
        if (httpsOnly && !resolved.startsWith("https://", ignoreCase = true)) return emptyList()
        // Entries that normalizeHost rejects are dropped and duplicates removed, so a list of only
        // bad entries counts as empty and falls through to the fallback branch.
        val server = sub.serverDomains.mapNotNull { DomainManager.normalizeHost(it) }.distinct()
        return if (server.isNotEmpty()) {
            DomainManager.candidatesFromHosts(resolved, server, sub.lastWorkingDomain)
        } else {
            val embedded = DomainManager.embeddedFallbackDomains(resolved)
            DomainManager.candidates(resolved, sub.fallbackDomains + embedded, sub.lastWorkingDomain)
        }
    }

    /** Outcome classes of one fetch attempt. */
    enum class Step { ACCEPT, NEXT_PERSONA, NEXT_HOST, ABORT }

    fun classify(code: Int): Step = when (code) {
        in 200..299 -> Step.ACCEPT
        // Every other non-2xx code maps to NEXT_HOST, redirects included.
        401, 403 -> Step.ABORT
        else -> Step.NEXT_HOST
    }

    /** Whether the subscription is treated as revoked. */
    fun revokedVerdict(success: Boolean, confirmedDeath: Boolean, vpnProven: Boolean): Boolean =
        !success && confirmedDeath && !vpnProven

    /** Thrown when the provider denies access to this subscription. */
    open class DeniedException(message: String) : IOException(message)

    class RevokedException(message: String) : DeniedException(message)

    /** What one attempt means for the whole chain. */
    sealed class Outcome<out T> {
        data class Done<T>(val value: T) : Outcome<T>()
        object NextPersona : Outcome<Nothing>()
        object NextHost : Outcome<Nothing>()
        data class Abort(val message: String) : Outcome<Nothing>()
    }

    /**
     * Walks urls × personas, url-major, under a hard global cap.
     */
    fun <P, T> iterate(
        urls: List<String>,
        personas: List<P>,
        maxAttempts: Int = MAX_ATTEMPTS,
        attempt: (host: String, persona: P) -> Outcome<T>,
    ): T? {
        // tries counts across all hosts, and the cap is checked before each call. With 3 urls and
        // 5 personas only 12 of the 15 pairs run, and the thirteenth check returns null.
        var tries = 0
        for (host in urls) {
            // NextPersona keeps the host, NextHost skips that host's remaining personas, and Abort
            // throws out of both loops.
            for (persona in personas) {
                if (tries >= maxAttempts) return null
                tries++
                when (val outcome = attempt(host, persona)) {
                    is Outcome.Done -> return outcome.value
                    is Outcome.NextPersona -> Unit
                    is Outcome.NextHost -> break
                    is Outcome.Abort -> throw DeniedException(outcome.message)
                }
            }
        }
        // Null means no attempt returned Done before the pairs or the cap ran out.
        return null
    }

    /** Reads a response body under [maxBytes], throwing instead of growing. */
    fun readLimited(stream: InputStream, maxBytes: Int = MAX_BODY_BYTES): ByteArray {
        val out = ByteArrayOutputStream()
        val buf = ByteArray(8192)
        while (true) {
            val n = stream.read(buf)
            if (n < 0) break
            // The size is checked before writing, so a body of exactly maxBytes is returned, while
            // one more byte throws and nothing past the limit is buffered.
            if (out.size() + n > maxBytes) {
                throw IOException("Subscription response is too large")
            }
            out.write(buf, 0, n)
        }
        return out.toByteArray()
    }
}

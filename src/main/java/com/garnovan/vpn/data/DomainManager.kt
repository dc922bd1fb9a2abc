/*
 * Turns a subscription URL and lists of candidate domains into ordered https URLs to try, all
 * through normalizeHost, which reduces each entry to a bare public DNS host or drops it.
 * candidates and candidatesFromHosts keep the primary URL's port, path and query and swap in each
 * host. embeddedFallbackDomains reads backup hosts from the resolved URL's own query string, using
 * fallbackHost for the single-value keys. Nothing is kept between calls, so results depend only on
 * the arguments.
 */
package com.garnovan.vpn.data

import java.net.URL
import java.net.URLDecoder
import java.util.regex.Pattern

/**
 * Pure domain-list handling for the custom domain-fallback feature.
 *
 * Holds no state and no references to the Activity/UI; everything is a pure function of its
 * inputs.
 *
 * INTENTIONAL: an unparseable or unusable domain entry is skipped rather than crashing — a
 * malformed list must degrade to "no fallback", never break the primary connection.
 */
object DomainManager {

    /** Hard cap on how many fallback domains are used. */
    const val MAX_DOMAINS = 5

    private val dnsName = Regex("^[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+$")

    /** Extracts a fallback domain carried as an explicit key=value query parameter, if present. */
    private fun fallbackHost(key: String, raw: String): String? {
        // The key must already be lowercase; embeddedFallbackDomains lowercases it before calling.
        if (key !in listOf("new-domain", "fallback-url", "new-url")) return null
        // A pair with no "=" yields an empty value, which normalizeHost turns into null.
        val decoded = runCatching { URLDecoder.decode(raw.substringAfter("=", ""), "UTF-8") }.getOrNull()
            ?: return null
        return normalizeHost(decoded) ?: runCatching { normalizeHost(URL(decoded).host) }.getOrNull()
    }

    /**
     * Builds the ordered list of full `https://host<path>` URLs to try: the [primary] resolved URL
     * first, then each fallback host's equivalent URL (same path/port, swapped host), then any
     * [trustedHosts] base domains. When [lastWorkingDomain] is in the list it is promoted to the
     * very front (try the most recently-successful host first). Fallback domains are
     * de-duplicated and capped at [MAX_DOMAINS]; unparseable or non-https primaries yield only
     * the primary.
     */
    fun candidates(
        primary: String,
        fallbackDomains: List<String>,
        lastWorkingDomain: String = "",
        trustedHosts: List<String> = emptyList(),
    ): List<String> {
        val url = runCatching { URL(primary) }.getOrNull() ?: return listOf(primary)
        // A primary that is not usable as https gets no failover, only itself.
        if (url.protocol != "https" || url.userInfo != null || url.ref != null) return listOf(primary)
        // The cap applies to fallbacks alone; trusted hosts come after it, so the final list can
        // hold more than MAX_DOMAINS hosts. For example, ["B.com", "b.com", "c.com"] becomes
        // [b.com, c.com].
        val fallbacks = fallbackDomains.mapNotNull { normalizeHost(it) }.distinct().take(MAX_DOMAINS)
        val trusted = trustedHosts.mapNotNull { normalizeHost(it) }
        val primaryHost = url.host.lowercase()
        val hosts = (listOf(primaryHost) + fallbacks + trusted)
            .distinct()
        // Promote the most recently-successful host to the very front so it is tried first.
        val last = normalizeHost(lastWorkingDomain)
        // The last working host is promoted only if it is already a candidate. For example, [a, b,
        // c] with last c becomes [c, a, b]; an unknown last leaves the order unchanged.
        val ordered = if (last != null && last in hosts) listOf(last) + hosts.filter { it != last } else hosts
        return ordered.map { host -> URL("https", host, url.port, url.file).toExternalForm() }
    }

    /**
     * Plans only subscription-host failover candidates from the given hosts. Unlike
     * [candidates], the primary URL's own host is not implicitly included; an unparseable or
     * non-https primary yields an empty list.
     */
    fun candidatesFromHosts(primary: String, hosts: List<String>, lastWorkingDomain: String = ""): List<String> {
        val url = runCatching { URL(primary) }.getOrNull() ?: return emptyList()
        if (url.protocol != "https" || url.userInfo != null || url.ref != null) return emptyList()
        // Only the given hosts are used, capped at MAX_DOMAINS after removing duplicates.
        val profileHosts = hosts.mapNotNull { normalizeHost(it) }.distinct().take(MAX_DOMAINS)
        val last = normalizeHost(lastWorkingDomain)
        val ordered = if (last != null && last in profileHosts) listOf(last) + profileHosts.filter { it != last } else profileHosts
        return ordered.map { host -> URL("https", host, url.port, url.file).toExternalForm() }
    }

    /**
     * Extracts backup domains the server embeds in its own (resolved) subscription URL: a
     * comma-separated `sirr-domains` query parameter, or a single `new-domain`, `fallback-url` or
     * `new-url` parameter. Values are URL-decoded, normalized to bare hosts, de-duplicated, and
     * capped at [MAX_DOMAINS].
     */
    fun embeddedFallbackDomains(resolved: String): List<String> {
        val url = runCatching { URL(resolved) }.getOrNull() ?: return emptyList()
        if (url.protocol != "https") return emptyList()
        // A missing query becomes [""], whose empty key matches nothing and contributes no host.
        return (url.query ?: "").split("&")
            .flatMap { pair ->
                val key = pair.substringBefore("=", pair).lowercase()
                if (key == "sirr-domains") {
                    // If decoding fails, the value becomes "", which normalizeHost rejects.
                    val raw = runCatching { URLDecoder.decode(pair.substringAfter("=", ""), "UTF-8") }
                        .getOrDefault("")
                    // The value is decoded before splitting, so "b.com%2Cc.com" yields both b.com
                    // and c.com.
                    raw.split(",").mapNotNull { normalizeHost(it) }
                } else {
                    listOfNotNull(fallbackHost(key, pair))
                }
            }
            .distinct()
            .take(MAX_DOMAINS)
    }

    /**
     * Normalizes a domain entry to a bare lowercased host, or null when it is unusable. Accepts
     * either a bare host (`api.example.com`) or a URL without a path (`https://api.example.com/`).
     * Non-https schemes, userinfo, explicit ports, paths, query/fragment, malformed labels and
     * local/private hosts are rejected so a fallback cannot downgrade transport or redirect
     * credentials to the wrong authority.
     */
    fun normalizeHost(value: String): String? {
        val trimmed = value.trim()
        if (trimmed.isBlank()) return null
        val url = if ("://" in trimmed) trimmed else "https://$trimmed"
        // A parse failure, such as an unknown scheme, becomes null rather than an exception.
        return runCatching {
            val parsed = URL(url)
            val host = parsed.host.lowercase()
            if (parsed.protocol != "https" || parsed.port != -1 || parsed.userInfo != null ||
                parsed.path !in listOf("", "/") || parsed.query != null || parsed.ref != null ||
                !dnsName.matches(host) || host == "localhost" ||
                host.endsWith(".local") || host.endsWith(".internal") ||
                host.endsWith(".test") || host.endsWith(".example") || host.endsWith(".invalid") ||
                host.startsWith("127.") || host.startsWith("10.") || host.startsWith("192.168.") ||
                host.startsWith("169.254.") || Pattern.compile("^[0-9.]+$").matcher(host).matches()
            ) return@runCatching null
            host
        }.getOrNull()
    }
}

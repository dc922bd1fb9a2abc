package com.garnovan.vpn.data

import android.content.Context
import com.garnovan.vpn.R
import com.zervan.vpn.crypto.HappCrypto
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Downloads a subscription: resolves its URL (a happ://crypt5/ link through HappCrypto), plans
 * the hosts with [SubscriptionPolicy.candidates] and walks them with [SubscriptionPolicy.iterate],
 * one GET per host and persona. A 2xx body is parsed with [LinkParser.parseSubscription] into
 * profiles of this subscription; its `subscription-userinfo`, `profile-title` and `sirr-domains`
 * headers fill the usage, expiry, title and domain list. 401/403 ends the walk with
 * DeniedException; when every host that answered says the subscription is gone (404/410),
 * [SubscriptionPolicy.revokedVerdict] reports it as RevokedException.
 */
object SubscriptionFetcher {

    /** What one fetch found. -1 means unknown; expireAt is in epoch seconds, 0 or less for none. */
    data class Result(
        val profiles: List<Profile>,
        val usedBytes: Long = -1,
        val totalBytes: Long = -1,
        val expireAt: Long = -1,
        /** Host that answered. */
        val workingDomain: String = "",
        /** Control-plane hosts the provider announced. */
        val domains: List<String> = emptyList(),
        val title: String? = null,
    )

    private const val TIMEOUT_MS = 15_000

    /** Request variants tried per host: a body without usable links is retried with the next. */
    private val personas = listOf("v2rayNG/1.8.19", "v2rayN/6.45")

    @Volatile
    private var ctx: Context? = null

    /** Keeps the application context (for the device id and the error texts); idempotent. */
    fun ensureInit(context: Context) {
        if (ctx != null) return
        ctx = context.applicationContext
        Str.ctx = context.applicationContext
    }

    suspend fun fetch(sub: Subscription): Result = withContext(Dispatchers.IO) {
        val job = coroutineContext[Job]
        val resolved = if (sub.url.trim().startsWith("happ://crypt5/", ignoreCase = true)) {
            HappCrypto.resolve(sub.url.trim()) ?: throw IOException(Str.t(R.string.sub_err_crypt))
        } else sub.url.trim()
        val urls = SubscriptionPolicy.candidates(sub, resolved, httpsOnly = false).ifEmpty { listOf(resolved) }
        var answered = 0
        var gone = 0
        var empty = false
        val result = SubscriptionPolicy.iterate(urls, personas) { url, persona ->
            job?.ensureActive()
            val conn = try {
                (URL(url).openConnection() as HttpURLConnection).apply {
                    connectTimeout = TIMEOUT_MS
                    readTimeout = TIMEOUT_MS
                    instanceFollowRedirects = false
                    setRequestProperty("User-Agent", persona)
                    ctx?.let { setRequestProperty("x-hwid", DeviceId.INSTANCE.get(it)) }
                }
            } catch (_: IOException) {
                return@iterate SubscriptionPolicy.Outcome.NextHost
            }
            try {
                val code = conn.responseCode
                answered++
                when (SubscriptionPolicy.classify(code)) {
                    SubscriptionPolicy.Step.ACCEPT -> {
                        val body = conn.inputStream.use { SubscriptionPolicy.readLimited(it) }.toString(Charsets.UTF_8)
                        val profiles = LinkParser.parseSubscription(body, sub.id)
                        if (profiles.isEmpty()) {
                            empty = true
                            SubscriptionPolicy.Outcome.NextPersona
                        } else {
                            SubscriptionPolicy.Outcome.Done(result(conn, profiles, URL(url).host))
                        }
                    }
                    SubscriptionPolicy.Step.ABORT -> SubscriptionPolicy.Outcome.Abort("denied: HTTP $code")
                    else -> {
                        if (code == 404 || code == 410) gone++
                        SubscriptionPolicy.Outcome.NextHost
                    }
                }
            } catch (_: IOException) {
                SubscriptionPolicy.Outcome.NextHost
            } finally {
                conn.disconnect()
            }
        }
        job?.ensureActive()
        if (result != null) return@withContext result
        val confirmedDeath = answered > 0 && gone == answered
        if (SubscriptionPolicy.revokedVerdict(success = false, confirmedDeath = confirmedDeath, vpnProven = false)) {
            throw SubscriptionPolicy.RevokedException(Str.t(R.string.sub_err_revoked))
        }
        throw IOException(
            if (empty) Str.t(R.string.sub_err_none)
            else "${SubscriptionPolicy.redactUrl(resolved)}: " + Str.t(R.string.sub_err_empty),
        )
    }

    private fun result(conn: HttpURLConnection, profiles: List<Profile>, host: String): Result {
        // subscription-userinfo: upload=U; download=D; total=T; expire=E
        val info = conn.getHeaderField("subscription-userinfo").orEmpty().split(';')
            .associate { it.substringBefore('=').trim().lowercase() to it.substringAfter('=', "").trim().toLongOrNull() }
        val up = info["upload"]
        val down = info["download"]
        val title = conn.getHeaderField("profile-title")?.trim()?.let { t ->
            if (t.startsWith("base64:")) runCatching { String(Base64.getDecoder().decode(t.removePrefix("base64:"))) }.getOrNull() else t
        }
        val domains = conn.getHeaderField("sirr-domains").orEmpty().split(',')
            .mapNotNull { DomainManager.normalizeHost(it) }.distinct().take(DomainManager.MAX_DOMAINS)
        return Result(
            profiles = profiles,
            usedBytes = if (up == null && down == null) -1 else (up ?: 0) + (down ?: 0),
            totalBytes = info["total"] ?: -1,
            expireAt = info["expire"] ?: -1,
            workingDomain = host,
            domains = domains,
            title = title?.ifBlank { null },
        )
    }
}

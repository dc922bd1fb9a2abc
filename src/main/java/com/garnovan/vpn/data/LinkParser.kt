package com.garnovan.vpn.data

import android.net.Uri
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64
import java.util.UUID
import org.json.JSONObject

/**
 * Parses / rebuilds proxy profile links: vless://, vmess://, trojan://,
 * ss:// and hysteria2:// client URIs, plus subscription bodies (plain text or
 * base64-wrapped) and Happ distribution links (happ://).
 */
object LinkParser {

    /**
     * Accepts both the standard and the URL-safe alphabet by mapping '-' and '_' to '+' and '/',
     * strips whitespace, then pads with '=' before decoding. Invalid input throws; most callers
     * wrap it in runCatching, but parseShadowsocks does not, so the exception leaves parseLink and
     * is only absorbed inside parseSubscription.
     */
    private fun b64(data: String): String {
        val clean = data.replace('-', '+').replace('_', '/').filter {
            it != '\n' && it != '\r' && it != ' ' && it != '\t'
        }
        // Pads to a multiple of four: a 10-character input gets (4 - 2) % 4 = 2 '=' signs, and an
        // 8-character input gets (4 - 0) % 4 = 0.
        val padded = clean + "=".repeat((4 - clean.length % 4) % 4)
        val out = Base64.getMimeDecoder().decode(padded)
        return String(out, Charsets.UTF_8)
    }

    /**
     * URLEncoder does form encoding, where a space becomes '+'. Swapping it for %20 turns "My
     * Server" into "My%20Server". A literal '+' in the input has already been encoded as %2B, so
     * the swap does not touch it.
     */
    private fun enc(s: String): String =
        URLEncoder.encode(s, "UTF-8").replace("+", "%20")

    /** URL-decodes [s], or returns it unchanged if it cannot be decoded. */
    private fun dec(s: String): String =
        runCatching { URLDecoder.decode(s, "UTF-8") }.getOrDefault(s)

    /** Decoded URL fragment used as the profile name, or [fallback]. */
    private fun frag(u: Uri, fallback: String): String {
        // A fragment that is absent, or blank after decoding, falls back to the caller's default,
        // which is "host:port" in every parser.
        val f = u.fragment?.takeIf { it.isNotBlank() }
        return f ?: fallback
    }

    /**
     * A body that already contains "://" is taken as plain text. Otherwise the decoded form is
     * kept only if it contains "://". A body that is neither decodes to nothing useful and comes
     * back trimmed, and parsing it then yields no profiles.
     */
    private fun maybeBase64(body: String): String {
        val t = body.trim()
        if (t.contains("://")) return t
        return runCatching { b64(t) }.getOrDefault(t)
            .takeIf { it.contains("://") } ?: t
    }

    fun parseLink(link: String, subId: String = ""): Profile? {
        val trimmed = link.trim()
        return when {
            trimmed.startsWith("vless://") -> parseVless(trimmed, subId)
            trimmed.startsWith("vmess://") -> parseVmess(trimmed, subId)
            trimmed.startsWith("trojan://") -> parseTrojan(trimmed, subId)
            trimmed.startsWith("ss://") -> parseShadowsocks(trimmed, subId)
            trimmed.startsWith("hysteria2://") ||
                trimmed.startsWith("hy2://") -> parseHysteria2(trimmed, subId)
            else -> null
        }
    }

    /**
     * Each non-blank line is parsed on its own. A line that throws or is not recognised is simply
     * skipped, so one bad entry does not spoil the rest, and the result is an empty list rather
     * than null when nothing parses.
     */
    fun parseSubscription(body: String, subId: String = ""): List<Profile> =
        maybeBase64(body).lines()
            .mapNotNull { line ->
                val l = line.trim()
                if (l.isEmpty()) null else runCatching {
                    parseLink(l, subId)
                }.getOrNull()
            }

    /**
     * The user-info part is the UUID. A link without user info or without a host returns null
     * instead of a partial profile.
     */
    private fun parseVless(raw: String, subId: String): Profile? {
        val u = Uri.parse(raw)
        val uuid = u.userInfo ?: return null
        val host = u.host ?: return null
        val port = if (u.port > 0) u.port else 443
        return Profile(
            id = UUID.randomUUID().toString(),
            name = frag(u, "$host:$port"),
            protocol = "vless",
            server = host,
            port = port,
            uuid = uuid,
            network = u.getQueryParameter("type").orEmpty()
                .ifBlank { "tcp" },
            host = u.getQueryParameter("host").orEmpty(),
            path = u.getQueryParameter("path").orEmpty(),
            security = u.getQueryParameter("security").orEmpty()
                .ifBlank { "none" },
            sni = u.getQueryParameter("sni").orEmpty()
                .ifBlank { u.getQueryParameter("host").orEmpty() },
            alpn = u.getQueryParameter("alpn").orEmpty(),
            fingerprint = u.getQueryParameter("fp").orEmpty(),
            flow = u.getQueryParameter("flow").orEmpty(),
            publicKey = u.getQueryParameter("pbk").orEmpty(),
            shortId = u.getQueryParameter("sid").orEmpty(),
            spiderX = u.getQueryParameter("spx").orEmpty(),
            encryption = u.getQueryParameter("encryption").orEmpty()
                .ifBlank { "none" },
            headerType = u.getQueryParameter("headerType").orEmpty(),
            subId = subId,
            insecure = truthy(u.getQueryParameter("allowInsecure"))
                || truthy(u.getQueryParameter("insecure")),
            pinSha256 = u.getQueryParameter("pcs").orEmpty().ifBlank {
                // When both are present, "pcs" takes precedence; "pinSHA256" is read only if pcs
                // is absent or blank.
                u.getQueryParameter("pinSHA256").orEmpty()
            },
            finalMask = u.getQueryParameter("fm").orEmpty(),
        )
    }

    /**
     * Everything after the scheme is base64-encoded JSON. A payload that does not decode or does
     * not parse as JSON returns null, and so does JSON without a non-blank "add" server field.
     */
    private fun parseVmess(raw: String, subId: String): Profile? {
        val json = runCatching {
            JSONObject(b64(raw.removePrefix("vmess://")))
        }.getOrNull() ?: return null
        val server = json.optString("add")
        if (server.isBlank()) return null
        val tls = json.optString("tls")
        // Port and aid may arrive as a JSON string or a number: optString turns either into text
        // for toIntOrNull, and optInt supplies the default (443, 0) when that fails. Any tls value
        // other than blank or "none" is stored as security "tls".
        return Profile(
            id = UUID.randomUUID().toString(),
            name = json.optString("ps").ifBlank { server },
            protocol = "vmess",
            server = server,
            port = json.optString("port").toIntOrNull()
                ?: json.optInt("port", 443),
            uuid = json.optString("id"),
            alterId = json.optString("aid").toIntOrNull()
                ?: json.optInt("aid", 0),
            encryption = json.optString("scy").ifBlank { "auto" },
            network = json.optString("net", "tcp"),
            host = json.optString("host"),
            path = json.optString("path"),
            security = if (tls.isBlank() || tls == "none") "none" else "tls",
            sni = json.optString("sni").ifBlank { json.optString("host") },
            alpn = json.optString("alpn"),
            fingerprint = json.optString("fp"),
            // an http header type is only kept for plain tcp/raw transports
            headerType = json.optString("type").let { t ->
                if (t.equals("http", ignoreCase = true)) {
                    // The "http" header type survives only when net is blank, "tcp" or "raw"; with
                    // net "ws" it becomes "". Any other type value also becomes "". A net key that
                    // is present but empty returns "" rather than the "tcp" default and counts as
                    // tcp here.
                    json.optString("net", "tcp")
                        .let { if (it.isBlank() || it == "tcp" || it == "raw") t else "" }
                } else ""
            },
            subId = subId,
        )
    }

    /**
     * Shadowsocks share link. Two forms are accepted:
     *   ss://base64(method:password)@host:port#name
     *   ss://base64(method:password@host:port)#name   (fully encoded)
     */
    private fun parseShadowsocks(raw: String, subId: String): Profile? {
        // The name comes from the first '#'. Any query after it is cut off before the credentials
        // and host are split.
        val body = raw.removePrefix("ss://")
        val hashIdx = body.indexOf('#')
        val name = if (hashIdx >= 0) {
            dec(body.substring(hashIdx + 1))
        } else ""
        val rest = if (hashIdx >= 0) body.substring(0, hashIdx) else body
        // drop any query part
        val core = rest.substringBefore("?")

        var method: String
        var password: String
        var host: String
        var port: Int
        // The last '@' splits credentials from host:port. Host and port split on the last ':', so
        // "[::1]:8388" gives host "[::1]". A missing or non-numeric port gives 443; with no ':' at
        // all, "example.com" becomes the host and the port is 443.
        val at = core.lastIndexOf('@')
        if (at >= 0) {
            // The method ends at the first ':' and the password keeps the rest, so
            // "aes-256-gcm:pa:ss" yields the password "pa:ss". A credential part that is not
            // base64 makes b64 throw here.
            val creds = b64(core.substring(0, at))
            method = creds.substringBefore(':')
            password = creds.substringAfter(':', "")
            val hostPort = core.substring(at + 1)
            host = hostPort.substringBeforeLast(':')
            port = hostPort.substringAfterLast(':').toIntOrNull() ?: 443
        } else {
            // In the fully encoded form, the '@' exists only after decoding. If it is still
            // missing, the link returns null.
            val decoded = b64(core)
            val a = decoded.lastIndexOf('@')
            if (a < 0) return null
            val creds = decoded.substring(0, a)
            val hostPort = decoded.substring(a + 1)
            method = creds.substringBefore(':')
            password = creds.substringAfter(':', "")
            host = hostPort.substringBeforeLast(':')
            port = hostPort.substringAfterLast(':').toIntOrNull() ?: 443
        }
        // An empty host, as in "…@:8388", rejects the link. The password goes into uuid and the
        // cipher method into encryption, reusing those Profile fields.
        if (host.isBlank()) return null
        return Profile(
            id = UUID.randomUUID().toString(),
            name = name.ifBlank { "$host:$port" },
            protocol = "shadowsocks",
            server = host,
            port = port,
            uuid = password,
            encryption = method,
            subId = subId,
        )
    }

    /**
     * Trojan share link: trojan://password@host:port?params#name.
     * Recognised parameters:
     *   type, host, path, security, sni (or peer), alpn, fp,
     *   allowInsecure / insecure, pcs / pinSHA256, fm, headerType
     */
    private fun parseTrojan(raw: String, subId: String): Profile? {
        // Same shape as vless, but security defaults to "tls". sni falls back from "sni" to "peer"
        // and then to the link's own host.
        val u = Uri.parse(raw)
        val password = u.userInfo ?: return null
        val host = u.host ?: return null
        val port = if (u.port > 0) u.port else 443
        return Profile(
            id = UUID.randomUUID().toString(),
            name = frag(u, "$host:$port"),
            protocol = "trojan",
            server = host,
            port = port,
            uuid = password,
            network = u.getQueryParameter("type").orEmpty().ifBlank { "tcp" },
            host = u.getQueryParameter("host").orEmpty(),
            path = u.getQueryParameter("path").orEmpty(),
            security = u.getQueryParameter("security").orEmpty().ifBlank { "tls" },
            sni = u.getQueryParameter("sni").orEmpty().ifBlank {
                u.getQueryParameter("peer").orEmpty().ifBlank { host }
            },
            alpn = u.getQueryParameter("alpn").orEmpty(),
            fingerprint = u.getQueryParameter("fp").orEmpty(),
            subId = subId,
            insecure = truthy(u.getQueryParameter("allowInsecure"))
                || truthy(u.getQueryParameter("insecure")),
            pinSha256 = u.getQueryParameter("pcs").orEmpty().ifBlank {
                u.getQueryParameter("pinSHA256").orEmpty()
            },
            finalMask = u.getQueryParameter("fm").orEmpty(),
            headerType = u.getQueryParameter("headerType").orEmpty(),
        )
    }

    /**
     * Hysteria2 share link (hy2:// is accepted as an alias):
     *   hysteria2://password@host:port?sni=…&insecure=1&obfs=…
     *              &obfs-password=…&mport=…#name
     * The obfs type and password are stored in path/host, the port-hopping
     * range (mport or ports) in portHop.
     */
    private fun parseHysteria2(raw: String, subId: String): Profile? {
        // The alias is rewritten first so Uri parsing and all later steps see a single scheme. The
        // obfs password is stored in host and the obfs type in path, and "pinSHA256" is checked
        // before "pcs", the reverse of the other parsers.
        val u = Uri.parse(raw.replaceFirst("hy2://", "hysteria2://"))
        val password = u.userInfo ?: return null
        val host = u.host ?: return null
        val port = if (u.port > 0) u.port else 443
        return Profile(
            id = UUID.randomUUID().toString(),
            name = frag(u, "$host:$port"),
            protocol = "hysteria2",
            server = host,
            port = port,
            uuid = password,
            host = u.getQueryParameter("obfs-password").orEmpty(),
            path = u.getQueryParameter("obfs").orEmpty(),
            security = "tls",
            sni = u.getQueryParameter("sni").orEmpty().ifBlank {
                u.getQueryParameter("peer").orEmpty()
            },
            alpn = u.getQueryParameter("alpn").orEmpty(),
            fingerprint = u.getQueryParameter("fp").orEmpty(),
            subId = subId,
            insecure = truthy(u.getQueryParameter("insecure"))
                || truthy(u.getQueryParameter("allowInsecure")),
            pinSha256 = u.getQueryParameter("pinSHA256").orEmpty().ifBlank {
                u.getQueryParameter("pcs").orEmpty()
            },
            finalMask = u.getQueryParameter("fm").orEmpty(),
            portHop = u.getQueryParameter("mport").orEmpty().ifBlank {
                u.getQueryParameter("ports").orEmpty()
            },
        )
    }

    /**
     * Only "1" or "true" in any letter case count. Null, "yes" and "0" are all false.
     */
    private fun truthy(v: String?): Boolean =
        v == "1" || v.equals("true", ignoreCase = true)

    /** Rebuild a share link from a profile. */
    fun buildUri(p: Profile): String {
        // Every link type except vmess names the profile through this encoded fragment built from
        // p.label; vmess instead writes p.name into its JSON "ps" field.
        val name = "#" + enc(p.label)
        return when (p.protocol) {
            "shadowsocks" -> {
                // NO_WRAP keeps the base64 free of line breaks. host:port stays unencoded, which
                // is the first form parseShadowsocks accepts, so parsing the result recovers the
                // method and password.
                val creds = android.util.Base64.encodeToString(
                    "${p.encryption}:${p.uuid}".toByteArray(),
                    android.util.Base64.NO_WRAP,
                )
                "ss://$creds@${p.server}:${p.port}$name"
            }
            "hysteria2" -> {
                // Only non-blank parameters are written, using the same names parseHysteria2
                // reads, so the values survive a round trip.
                val params = buildList {
                    if (p.sni.isNotBlank()) add("sni=${enc(p.sni)}")
                    if (p.insecure) add("insecure=1")
                    // path/host hold the obfs type / password
                    if (p.path.isNotBlank()) add("obfs=${enc(p.path)}")
                    // The obfs password is written only together with an obfs type, so a host
                    // value without a path is left out.
                    if (p.host.isNotBlank() && p.path.isNotBlank()) {
                        add("obfs-password=${enc(p.host)}")
                    }
                    if (p.portHop.isNotBlank()) add("mport=${enc(p.portHop)}")
                    if (p.alpn.isNotBlank()) add("alpn=${enc(p.alpn)}")
                    if (p.fingerprint.isNotBlank()) add("fp=${enc(p.fingerprint)}")
                    if (p.pinSha256.isNotBlank()) add("pinSHA256=${enc(p.pinSha256)}")
                    if (p.finalMask.isNotBlank()) add("fm=${enc(p.finalMask)}")
                }.joinToString("&")
                val q = if (params.isNotEmpty()) "?$params" else ""
                "hysteria2://${enc(p.uuid)}@${p.server}:${p.port}$q$name"
            }
            "trojan" -> {
                val params = buildList {
                    // Security is always written, so the query is never empty. type is omitted for
                    // tcp because parseTrojan defaults to tcp anyway.
                    add("security=" + p.security.ifBlank { "tls" })
                    if (p.network.isNotBlank() && p.network != "tcp") add("type=${p.network}")
                    if (p.sni.isNotBlank()) add("sni=${enc(p.sni)}")
                    if (p.host.isNotBlank()) add("host=${enc(p.host)}")
                    if (p.path.isNotBlank()) add("path=${enc(p.path)}")
                    if (p.fingerprint.isNotBlank()) add("fp=${enc(p.fingerprint)}")
                    if (p.insecure) add("allowInsecure=1")
                    if (p.pinSha256.isNotBlank()) add("pcs=${enc(p.pinSha256)}")
                    if (p.alpn.isNotBlank()) add("alpn=${enc(p.alpn)}")
                    if (p.finalMask.isNotBlank()) add("fm=${enc(p.finalMask)}")
                    if (p.headerType.isNotBlank()) add("headerType=${enc(p.headerType)}")
                }.joinToString("&")
                "trojan://${enc(p.uuid)}@${p.server}:${p.port}?$params$name"
            }
            "vmess" -> {
                // The parser expects port and aid as numbers or numeric strings, and these are
                // numbers. A blank headerType is written as "none", which parseVmess turns back
                // into "" because it is not "http".
                val json = JSONObject().apply {
                    put("v", "2")
                    put("ps", p.name)
                    put("add", p.server)
                    put("port", p.port)
                    put("id", p.uuid)
                    put("aid", p.alterId)
                    put("scy", p.encryption.ifBlank { "auto" })
                    put("net", p.network.ifBlank { "tcp" })
                    put("host", p.host)
                    put("path", p.path)
                    put("type", p.headerType.ifBlank { "none" })
                    // Only the exact value "tls" is written back as "tls"; every other security
                    // becomes "", which parses back as "none".
                    put("tls", if (p.security == "tls") "tls" else "")
                    put("sni", p.sni)
                    put("alpn", p.alpn)
                    put("fp", p.fingerprint)
                }
                "vmess://" + android.util.Base64.encodeToString(
                    json.toString().toByteArray(),
                    android.util.Base64.NO_WRAP,
                )
            }
            // any other protocol is written as a vless link
            else -> {
                val params = buildList {
                    // type, security and encryption are always present, with the same defaults
                    // parseVless applies, so a profile with blank fields is rebuilt as tcp, none,
                    // none.
                    add("type=" + p.network.ifBlank { "tcp" })
                    add("security=" + p.security.ifBlank { "none" })
                    add("encryption=" + p.encryption.ifBlank { "none" })
                    if (p.sni.isNotBlank()) add("sni=${enc(p.sni)}")
                    if (p.host.isNotBlank()) add("host=${enc(p.host)}")
                    if (p.path.isNotBlank()) add("path=${enc(p.path)}")
                    if (p.flow.isNotBlank()) add("flow=${enc(p.flow)}")
                    if (p.fingerprint.isNotBlank()) add("fp=${enc(p.fingerprint)}")
                    if (p.publicKey.isNotBlank()) add("pbk=${enc(p.publicKey)}")
                    if (p.shortId.isNotBlank()) add("sid=${enc(p.shortId)}")
                    if (p.spiderX.isNotBlank()) add("spx=${enc(p.spiderX)}")
                    if (p.alpn.isNotBlank()) add("alpn=${enc(p.alpn)}")
                    if (p.headerType.isNotBlank()) add("headerType=${enc(p.headerType)}")
                    if (p.insecure) add("allowInsecure=1")
                    if (p.pinSha256.isNotBlank()) add("pcs=${enc(p.pinSha256)}")
                    if (p.finalMask.isNotBlank()) add("fm=${enc(p.finalMask)}")
                }.joinToString("&")
                "vless://${p.uuid}@${p.server}:${p.port}?$params$name"
            }
        }
    }

    /**
     * Detect a Happ distribution / subscription link and extract the embedded
     * real subscription URL.
     *
     * Handles:
     *   happ://<payload>        (payload may be URL-encoded or base64)
     *   happ://<anything>/<base64>
     *   a plain http(s) subscription URL (returned unchanged)
     *
     * Returns null when no usable URL can be recovered (e.g. a `crypt5`
     * payload).
     */
    fun unwrapHappUrl(raw: String): String? {
        val t = raw.trim()
        if (t.startsWith("happ://")) {
            val body = t.removePrefix("happ://")
            // A payload starting with "crypt5" in any letter case returns null at once, before any
            // decoding is tried.
            if (body.startsWith("crypt5", ignoreCase = true)) return null
            // try the payload as is, URL-decoded, and its last path segment
            // (without query) as base64
            val candidates = mutableListOf(body)
            // Candidates are tried in a fixed order: raw body, then URL-decoded body, then base64
            // of the last path segment with any query dropped. Decoding failures just add no
            // candidate.
            runCatching { URLDecoder.decode(body, "UTF-8") }.getOrNull()?.let { candidates += it }
            val b64Part = body.substringAfterLast('/').substringBefore('?')
            runCatching { b64(b64Part) }.getOrNull()?.let { candidates += it }
            // The first candidate that contains an http:// or https:// URL wins, so a URL-encoded
            // body gives way to its decoded form. Text before it is dropped and trailing '/'
            // characters are trimmed, so "x?u=" followed by an http URL ending in '/' yields that
            // URL without the prefix or the slash.
            for (c in candidates) {
                val i = Regex("https?://").find(c)?.range?.first ?: -1
                if (i >= 0) return c.substring(i).trim().trimEnd('/')
            }
            return null
        }
        // An http(s) URL passes through untouched. Any other scheme, including subscription links
        // of other apps, yields null.
        if (t.startsWith("http://") || t.startsWith("https://")) return t
        return null
    }
}

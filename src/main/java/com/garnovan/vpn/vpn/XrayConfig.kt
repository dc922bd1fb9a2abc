/*
 * Builds the JSON config that the xray core (libv2ray) runs for one profile. The profile becomes the first
 * outbound (vless, vmess, trojan, shadowsocks or hysteria2, with its transport and its tls/reality
 * settings), followed by direct, block and dns outbounds. Inbounds: a SOCKS listener without auth on
 * socksPort (RealPing and the service's pre-check), a TUN inbound when withTun (the core takes its fd from
 * startLoop) and a SOCKS health listener with the per-connection user and password that probes use.
 */
package com.garnovan.vpn.vpn

import com.garnovan.vpn.data.Profile
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

object XrayConfig {
    /** Local SOCKS listener of a running core, guarded by random credentials, for probes through the tunnel. */
    data class Health(val port: Int, val user: String, val pass: String)

    fun build(p: Profile, socksPort: Int?, withTun: Boolean, health: Health? = null): String {
        val inbounds = JSONArray()
        if (socksPort != null) inbounds.put(socks("socks", socksPort, null))
        if (withTun) {
            inbounds.put(
                JSONObject().put("tag", "tun").put("protocol", "tun")
                    .put("settings", JSONObject().put("name", "xray0").put("MTU", 1500))
                    .put("sniffing", JSONObject().put("enabled", true).put("destOverride", arr("http", "tls", "quic"))),
            )
        }
        if (health != null) inbounds.put(socks("health", health.port, health))
        val outbounds = JSONArray().put(outbound(p))
            .put(JSONObject().put("tag", "direct").put("protocol", "freedom"))
            .put(JSONObject().put("tag", "block").put("protocol", "blackhole"))
            .put(JSONObject().put("tag", "dns-out").put("protocol", "dns"))
        // DNS sent into the TUN (to the resolvers buildTun advertises) is answered by the core's resolver.
        val rules = JSONArray()
        if (withTun) {
            rules.put(JSONObject().put("type", "field").put("inboundTag", arr("tun")).put("port", "53").put("outboundTag", "dns-out"))
        }
        return JSONObject()
            .put("log", JSONObject().put("loglevel", "warning"))
            .put("dns", JSONObject().put("servers", arr("1.1.1.1", "8.8.8.8")))
            .put("inbounds", inbounds)
            .put("outbounds", outbounds)
            .put("routing", JSONObject().put("domainStrategy", "AsIs").put("rules", rules))
            .toString()
    }

    private fun socks(tag: String, port: Int, auth: Health?): JSONObject {
        val settings = JSONObject().put("udp", true)
        if (auth == null) {
            settings.put("auth", "noauth")
        } else {
            settings.put("auth", "password")
                .put("accounts", JSONArray().put(JSONObject().put("user", auth.user).put("pass", auth.pass)))
        }
        return JSONObject().put("tag", tag).put("listen", "127.0.0.1").put("port", port)
            .put("protocol", "socks").put("settings", settings)
    }

    private fun outbound(p: Profile): JSONObject {
        val proto = p.protocol.lowercase(Locale.ROOT)
        val o = JSONObject().put("tag", "proxy")
        when (proto) {
            "vmess" -> o.put("protocol", "vmess").put(
                "settings",
                vnext(p, JSONObject().put("id", p.uuid).put("alterId", p.alterId).put("security", p.encryption.ifBlank { "auto" })),
            )
            // uuid holds the password, encryption the Shadowsocks method (LinkParser).
            "trojan" -> o.put("protocol", "trojan").put("settings", servers(p, JSONObject().put("password", p.uuid)))
            "shadowsocks" -> o.put("protocol", "shadowsocks")
                .put("settings", servers(p, JSONObject().put("method", p.encryption).put("password", p.uuid)))
            "hysteria2" -> o.put("protocol", "hysteria")
                .put("settings", JSONObject().put("version", 2).put("address", p.server).put("port", p.port))
            // vless, and NpvsParser's "VLESS"/"V2Ray", which buildUri shares as vless links as well.
            else -> {
                val user = JSONObject().put("id", p.uuid).put("encryption", p.encryption.ifBlank { "none" })
                if (p.flow.isNotBlank()) user.put("flow", p.flow)
                o.put("protocol", "vless").put("settings", vnext(p, user))
            }
        }
        return o.put("streamSettings", stream(p, proto))
    }

    private fun vnext(p: Profile, user: JSONObject): JSONObject = JSONObject().put(
        "vnext",
        JSONArray().put(JSONObject().put("address", p.server).put("port", p.port).put("users", JSONArray().put(user))),
    )

    private fun servers(p: Profile, server: JSONObject): JSONObject =
        JSONObject().put("servers", JSONArray().put(server.put("address", p.server).put("port", p.port)))

    private fun stream(p: Profile, proto: String): JSONObject {
        val s = JSONObject()
        if (proto == "hysteria2") {
            val hy = JSONObject().put("version", 2).put("auth", p.uuid)
            if (p.portHop.isNotBlank()) hy.put("udphop", JSONObject().put("port", p.portHop).put("interval", 30))
            s.put("network", "hysteria").put("hysteriaSettings", hy)
            // LinkParser keeps the obfs type in path and its password in host.
            if (p.path.isNotBlank()) {
                val obfs = JSONObject().put("type", p.path).put("settings", JSONObject().put("password", p.host))
                s.put("finalmask", JSONObject().put("udp", JSONArray().put(obfs)))
            }
        } else {
            val net = p.network.ifBlank { "tcp" }.lowercase(Locale.ROOT)
            s.put("network", net)
            val path = p.path.ifBlank { "/" }
            when (net) {
                "ws" -> s.put("wsSettings", JSONObject().put("path", path).put("host", p.host))
                "httpupgrade" -> s.put("httpupgradeSettings", JSONObject().put("path", path).put("host", p.host))
                "xhttp", "splithttp" -> s.put("xhttpSettings", JSONObject().put("path", path).put("host", p.host))
                "grpc" -> s.put("grpcSettings", JSONObject().put("serviceName", p.path).put("authority", p.host))
                "h2", "http" -> s.put("httpSettings", JSONObject().put("path", path).put("host", list(p.host)))
                "kcp", "mkcp" -> s.put(
                    "kcpSettings",
                    JSONObject().put("header", JSONObject().put("type", p.headerType.ifBlank { "none" })).put("seed", p.path),
                )
                "tcp", "raw" -> if (p.headerType.equals("http", ignoreCase = true)) {
                    val request = JSONObject().put("path", arr(path)).put("headers", JSONObject().put("Host", list(p.host)))
                    s.put("tcpSettings", JSONObject().put("header", JSONObject().put("type", "http").put("request", request)))
                }
            }
        }
        val security = when (proto) {
            "shadowsocks" -> "none"
            "hysteria2" -> "tls"
            else -> p.security.lowercase(Locale.ROOT).ifBlank { "none" }
        }
        s.put("security", security)
        if (security == "tls") {
            val tls = JSONObject().put("allowInsecure", p.insecure)
            if (p.sni.isNotBlank()) tls.put("serverName", p.sni)
            if (p.alpn.isNotBlank()) tls.put("alpn", list(p.alpn))
            if (p.fingerprint.isNotBlank()) tls.put("fingerprint", p.fingerprint)
            if (p.pinSha256.isNotBlank()) tls.put("pinnedPeerCertificateChainSha256", list(p.pinSha256))
            s.put("tlsSettings", tls)
        } else if (security == "reality") {
            s.put(
                "realitySettings",
                JSONObject().put("serverName", p.sni).put("fingerprint", p.fingerprint.ifBlank { "chrome" })
                    .put("publicKey", p.publicKey).put("shortId", p.shortId).put("spiderX", p.spiderX),
            )
        }
        // The link's own finalmask (fm, xray's JSON) wins over the obfs built above.
        if (p.finalMask.isNotBlank()) runCatching { JSONObject(p.finalMask) }.getOrNull()?.let { s.put("finalmask", it) }
        return s
    }

    private fun arr(vararg items: String): JSONArray = JSONArray().apply { items.forEach { put(it) } }

    /** A comma-separated field (alpn, hosts, pins) as a JSON array, blanks dropped. */
    private fun list(csv: String): JSONArray = arr(*csv.split(',').map { it.trim() }.filter { it.isNotEmpty() }.toTypedArray())
}

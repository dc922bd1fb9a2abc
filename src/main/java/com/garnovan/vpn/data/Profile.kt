/*
 * Holds the connection settings of one VPN server, with defaults for every optional transport, TLS
 * and subscription field. getLabel and getProtoLabel turn those settings into display text. toJson
 * and fromJson store and rebuild a profile through org.json under the same key names, so any new
 * field must be added to the constructor, both methods and the same key string to stay persistent.
 */
package com.garnovan.vpn.data

import org.json.JSONObject
import java.util.Locale

/**
 * Represents a single VPN server profile.
 */
data class Profile(
    val id: String,
    val name: String,
    val protocol: String,
    val server: String,
    val port: Int,
    val uuid: String,

    // Transport / network
    val network: String = "tcp",

    // WebSocket / HTTP-based transports
    val host: String = "",
    val path: String = "",

    // TLS / Security
    val security: String = "",
    val sni: String = "",
    val alpn: String = "",
    val fingerprint: String = "",

    val flow: String = "",

    val publicKey: String = "",
    val shortId: String = "",
    val spiderX: String = "",

    val alterId: Int = 0,

    val encryption: String = "",

    val insecure: Boolean = false,

    // Subscription source ID
    val subId: String = "",

    // Expiry timestamp; -1 = no expiry
    val expiry: Long = -1L,

    // Whether this node is only usable on cellular connections
    val mobileOnly: Boolean = false,

    // User-defined message for this profile
    val userMessage: String = "",

    // Message received from the server
    val serverMessage: String = "",

    // Whether this profile is locked
    val locked: Boolean = false,

    // Certificate pin (SHA-256)
    val pinSha256: String = "",

    val finalMask: String = "",

    val headerType: String = "",

    // Port hopping specification
    val portHop: String = ""
) {
    /** Display label: the name, or server:port when the name is blank */
    val label: String get() = name.ifBlank { "$server:$port" }

    /** Protocol short label */
    val protoLabel: String get() {
        // The hysteria2 check below reads the raw protocol and is case-sensitive, so only a
        // lowercase value (as fromJson always yields) matches.
        val p = protocol.uppercase(Locale.ROOT)
        // Hysteria2 ignores network and security, e.g. "hysteria2" gives "HYSTERIA2 / QUIC / TLS".
        if (protocol.startsWith("hysteria2")) {
            return "$p / QUIC / TLS"
        }
        // A blank network shows as TCP, matching the constructor default.
        val n = network.ifBlank { "tcp" }.uppercase(Locale.ROOT)
        // Security becomes null when blank or "none" in any case, so listOfNotNull drops that
        // segment, e.g. vmess/tcp/"none" gives "VMESS / TCP" while vless/ws/"reality" gives "VLESS
        // / WS / REALITY".
        val s = security.trim().uppercase(Locale.ROOT).takeIf { it.isNotEmpty() && it != "NONE" }
        return listOfNotNull(p, n, s).joinToString(" / ")
    }

    /**
     * Writes every field, defaults included, so fromJson can restore the profile without falling
     * back on its own defaults.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put("id", id)
        put("name", name)
        put("protocol", protocol)
        put("server", server)
        put("port", port)
        put("uuid", uuid)
        put("network", network)
        put("host", host)
        put("path", path)
        put("security", security)
        put("sni", sni)
        put("alpn", alpn)
        put("fingerprint", fingerprint)
        put("flow", flow)
        put("publicKey", publicKey)
        put("shortId", shortId)
        put("spiderX", spiderX)
        put("alterId", alterId)
        put("encryption", encryption)
        put("insecure", insecure)
        put("subId", subId)
        put("expiry", expiry)
        put("mobileOnly", mobileOnly)
        put("userMessage", userMessage)
        put("serverMessage", serverMessage)
        put("locked", locked)
        put("portHop", portHop)
        put("pinSha256", pinSha256)
        put("finalMask", finalMask)
        put("headerType", headerType)
    }

    companion object {
        /**
         * id, server and port are read with getString/getInt, which throw JSONException when the
         * key is missing, so a record without them cannot be loaded. All other keys use opt*
         * readers whose fallbacks match the constructor defaults: empty string, tcp network,
         * alterId 0, expiry -1, false flags. Protocol defaults to vless and is lowercased, so a
         * stored "VLESS" comes back as "vless".
         */
        fun fromJson(o: JSONObject): Profile = Profile(
            id = o.getString("id"),
            name = o.optString("name"),
            protocol = o.optString("protocol", "vless").lowercase(Locale.ROOT),
            server = o.getString("server"),
            port = o.getInt("port"),
            uuid = o.optString("uuid"),
            network = o.optString("network", "tcp"),
            host = o.optString("host"),
            path = o.optString("path"),
            security = o.optString("security"),
            sni = o.optString("sni"),
            alpn = o.optString("alpn"),
            fingerprint = o.optString("fingerprint"),
            flow = o.optString("flow"),
            publicKey = o.optString("publicKey"),
            shortId = o.optString("shortId"),
            spiderX = o.optString("spiderX"),
            alterId = o.optInt("alterId", 0),
            encryption = o.optString("encryption"),
            insecure = o.optBoolean("insecure", false),
            subId = o.optString("subId"),
            expiry = o.optLong("expiry", -1L),
            mobileOnly = o.optBoolean("mobileOnly", false),
            userMessage = o.optString("userMessage"),
            serverMessage = o.optString("serverMessage"),
            locked = o.optBoolean("locked", false),
            portHop = o.optString("portHop"),
            pinSha256 = o.optString("pinSha256"),
            finalMask = o.optString("finalMask"),
            headerType = o.optString("headerType")
        )
    }
}

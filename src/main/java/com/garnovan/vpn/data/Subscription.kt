/*
 * Holds one stored subscription, including its source URL, quota and expiry figures and the hosts
 * used to refresh it. It converts to and from an org.json object. toJson writes every field under
 * its own name and fromJson reads the same keys back, filling absent ones with the constructor
 * defaults, so the two must change together.
 */
package com.garnovan.vpn.data

import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

data class Subscription(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val url: String,
    val updatedAt: Long = 0,
    /** Quota bytes; -1 means unknown. */
    val usedBytes: Long = -1,
    val totalBytes: Long = -1,
    val expireAt: Long = -1,
    /** True once the user renamed it. */
    val customName: Boolean = false,
    /** Fallback hosts for domain rotation. */
    val fallbackDomains: List<String> = emptyList(),
    /** Host that last served this provider successfully. */
    val lastWorkingDomain: String = "",
    /** Control-plane hosts; when empty, the fallback hosts are used. */
    val serverDomains: List<String> = emptyList(),
    /** Whether the provider revoked this subscription.  Missing field means `false`. */
    val revoked: Boolean = false,
    /** Hidden from the list by the user. */
    val hidden: Boolean = false,
) {
    /**
     * The host lists become JSON arrays of strings, and -1 quota and expiry values are written
     * unchanged, so a round trip through fromJson keeps the unknown marker.
     */
    fun toJson() = JSONObject().apply {
        put("id", id)
        put("name", name)
        put("url", url)
        put("updatedAt", updatedAt)
        put("usedBytes", usedBytes)
        put("totalBytes", totalBytes)
        put("expireAt", expireAt)
        put("customName", customName)
        put("hidden", hidden)
        put("fallbackDomains", JSONArray(fallbackDomains))
        put("lastWorkingDomain", lastWorkingDomain)
        put("serverDomains", JSONArray(serverDomains))
        put("revoked", revoked)
    }

    companion object {
        fun fromJson(o: JSONObject): Subscription {
            // A missing array yields an empty list; otherwise elements are read as strings by
            // position.
            val fb = o.optJSONArray("fallbackDomains")?.let { a ->
                MutableList(a.length()) { a.optString(it) }
            } ?: emptyList()
            // Only url is required: getString throws JSONException when it is absent, which fails
            // the whole parse. A missing id gets a fresh random UUID, so parsing the same id-less
            // object twice gives two different ids.
            return Subscription(
                id = o.optString("id", UUID.randomUUID().toString()),
                name = o.optString("name"),
                url = o.getString("url"),
                updatedAt = o.optLong("updatedAt", 0),
                usedBytes = o.optLong("usedBytes", -1),
                totalBytes = o.optLong("totalBytes", -1),
                expireAt = o.optLong("expireAt", -1),
                customName = o.optBoolean("customName", false),
                fallbackDomains = fb,
                lastWorkingDomain = o.optString("lastWorkingDomain"),
                serverDomains = o.optJSONArray("serverDomains")?.let { a ->
                    MutableList(a.length()) { a.optString(it) }
                } ?: emptyList(),
                hidden = o.optBoolean("hidden", false),
                revoked = o.optBoolean("revoked", false),
            )
        }
    }
}

/*
 * Talks to a TV pairing relay over HTTP. pair() opens a session and returns its code, token, url
 * and lifetime. poll() is then called with that token to read the session's status and, once set,
 * its key.
 */
package com.garnovan.vpn.ui

import d2.r_2
import d2.s_2
import d2.u_2

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

/**
 * Pairing endpoints for a TV device.
 */
internal object TvApi {
    /**
     * Shared client, built on first use, with 10 s and 15 s timeouts. Java reaches it as
     * TvApi.getHttpClient() (SingletonSupplier).
     */
    @get:JvmName("getHttpClient") @JvmStatic internal val http: s_2 by lazy {
        val builder = r_2()
        builder.r = e2.b_2.b(10)
        builder.s = e2.b_2.b(15)
        s_2(builder)
    }

    /**
     * ttlSec falls back to 600 when the reply's ttl field is absent or not a number.
     */
    data class Pair(
        val code: String,
        val token: String,
        val url: String,
        val ttlSec: Int,
    )

    /** Open a pairing session. Throws on network failure or a non-2xx response. */
    @Throws(IOException::class, JSONException::class)
    fun pair(): Pair {
        // The relay's address is the system property garnovan.tv_relay, which defaults to the named
        // host (runs and tests point it at 127.0.0.1).
        val request: u_2 = okhttp3.Request.Builder().apply {
            url(System.getProperty("garnovan.tv_relay", "https://tv-relay.example") + "/api/tv/pair")
            method("POST", d2.b_2.c(ByteArray(0), 6))
            header("User-Agent", "Relay-TV/1")
        }.build()
        h2.h_2(http, request).c().use { resp ->
            if (resp.code !in 200..299) error("HTTP ${resp.code}")
            // A missing body becomes an empty string, which JSONObject rejects with JSONException.
            // getString does the same for any absent field.
            val json = JSONObject(resp.body?.string() ?: "")
            return Pair(
                code = json.getString("code"),
                token = json.getString("token"),
                url = json.getString("url"),
                ttlSec = json.optInt("ttl", 600),
            )
        }
    }

    /**
     * Poll a pairing session. Returns Pair(status, key) where status defaults to
     * "pending" and key is null when the response has no non-blank key.
     */
    @Throws(IOException::class, JSONException::class)
    fun poll(token: String): kotlin.Pair<String, String?> {
        val request: u_2 = okhttp3.Request.Builder().apply {
            url(System.getProperty("garnovan.tv_relay", "https://tv-relay.example") + "/api/tv/poll")
            header("X-TV-Token", token)
            header("User-Agent", "Relay-TV/1")
        }.build()
        h2.h_2(http, request).c().use { resp ->
            if (resp.code !in 200..299) error("HTTP ${resp.code}")
            val json = JSONObject(resp.body?.string() ?: "")
            val status = json.optString("status", "pending")
            // optString gives an empty string for an absent key, so missing and blank keys both
            // become null. For example, {"status":"done","key":" "} yields ("done", null).
            val key = json.optString("key").takeIf { it.isNotBlank() }
            return kotlin.Pair(status, key)
        }
    }
}

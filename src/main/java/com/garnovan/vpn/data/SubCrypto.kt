/*
 * Turns a protected subscription deep link into a plain http or https URL and an optional name.
 * The link body is cut out of the text, base64url-decoded, AES-GCM decrypted with a fixed key and
 * associated data, and parsed as JSON. Any failure along the way becomes null.
 */
package com.garnovan.vpn.data

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/**
 * Decrypts an encrypted subscription deep link.
 */
object SubCrypto {

    // The product's key is not in the tree: the placeholder does not decode, so KEY is null and
    // decrypt yields null instead of the object failing to load.
    private val KEY = runCatching { Base64.decode("BASE64_AES_KEY_PLACEHOLDER", Base64.NO_WRAP) }.getOrNull()
    private val AAD = "ovpnproxy-sub-v1".toByteArray(Charsets.UTF_8)
    private const val TAG_BITS = 128
    private const val IV_BYTES = 12
    const val SCHEME = "ovpnproxy://"

    data class Link(val url: String, val name: String?)

    fun isProtected(s: String): Boolean = s.trim().startsWith(SCHEME, ignoreCase = true)

    /** Returns null when [link] is not an encrypted link or cannot be decrypted. */
    fun decrypt(link: String): Link? = runCatching {
        val trimmed = link.trim()
        val body = trimmed
            .substringAfter("://")
            .removePrefix("crypt/")
            .substringBefore('#')
            .substringBefore('?')
            .trim()
            .trimEnd('/')

        /**
         * The first 12 bytes are the GCM nonce. The rest is ciphertext followed by a 128-bit tag.
         */
        val raw = Base64.decode(body, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(KEY ?: return@runCatching null, "AES"),
            GCMParameterSpec(TAG_BITS, raw, 0, IV_BYTES),
        )
        /**
         * This associated data must match exactly. If it does not, doFinal throws, and runCatching
         * turns that into null.
         */
        cipher.updateAAD(AAD)
        val plain = cipher.doFinal(raw, IV_BYTES, raw.size - IV_BYTES).toString(Charsets.UTF_8)

        val json = JSONObject(plain)
        val url = json.getString("u").trim()
        require(url.startsWith("http://") || url.startsWith("https://"))

        /**
         * A missing or blank "n" field gives a null name.
         */
        Link(url = url, name = json.optString("n").trim().ifBlank { null })
    }.getOrNull()
}

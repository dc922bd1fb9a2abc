package com.garnovan.vpn.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.garnovan.vpn.R
import java.security.PrivateKey
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * Share profiles as `.sirr` files or QR codes.
 *
 *  - **open**  – plain config, shareable and editable.
 *  - **keys**  – encrypted to one or more public keys (optionally this phone); only those devices open it.
 *  - **pass**  – encrypted with a password (PBKDF2).
 *  - **app**   – encrypted with the app's built-in key; falls back to the legacy app key when opening.
 *
 * Encrypted modes lock the profile contents, so the recipient can't export them. File format:
 * `SIRR1:` + base64(JSON). Key wrapping (ECIES) and shared primitives live in [Ovpnx2Crypto].
 */
object ProfileShare {

    private const val ENC2 = "SIRR1:"

    enum class Mode { OPEN, KEYS, PASS, APP }

    data class Options(
        val mode: Mode,
        val recipients: List<String> = emptyList(),   // public keys, for KEYS
        val passphrase: String = "",                  // for PASS
        val allowThisPhone: Boolean = true,           // this device can open it, for KEYS
        // these are stamped into the shared profiles before they're encoded
        val expiry: Long = -1L,
        val mobileOnly: Boolean = false,
        val userMessage: String = "",
        val serverMessage: String = ""
    )

    /** Thrown when a PASS-mode file is imported without a password; carries the encoded envelope. */
    class NeedPassphrase(val text: String) : Exception(Str.t(R.string.err_need_password))

    // ---------- export ----------
    const val EXT = "sirr"

    fun copyJson(profiles: List<Profile>): String =
        configJson(profiles.filter { !it.locked }, locked = false)

    fun export(ctx: Context, profiles: List<Profile>, opt: Options): String {
        // refuse to share profiles we were given as locked
        if (profiles.any { it.locked }) throw IllegalStateException(Str.t(R.string.err_locked_no_share))

        val encrypted = opt.mode != Mode.OPEN
        // stamp restrictions / messages into the config before it's shared
        val stamped = profiles.map {
            it.copy(
                expiry = opt.expiry,
                mobileOnly = opt.mobileOnly,
                userMessage = opt.userMessage,
                serverMessage = opt.serverMessage,
                locked = encrypted
            )
        }
        val cfg = configJson(stamped, locked = encrypted)
        if (opt.mode == Mode.OPEN) return cfg

        val cek = Ovpnx2Crypto.randomBytes(32) // content key
        val payload = gcmSeal(cek, cfg.toByteArray())
        val env = JSONObject().put("v", 2).put("mode", opt.mode.name.lowercase())
            .put("payload", payload)

        when (opt.mode) {
            Mode.KEYS -> {
                val keys = JSONArray()
                val recips = (opt.recipients + if (opt.allowThisPhone) listOf(DeviceKeys.INSTANCE.publicKeyString(ctx)) else emptyList())
                    .map { it.trim() }.filter { it.isNotBlank() }
                for (r in recips.distinct()) runCatching { eciesWrap(cek, r) }.getOrNull()?.let { keys.put(it) } // skip bad key
                check(keys.length() > 0) { Str.t(R.string.err_no_valid_keys) }
                env.put("keys", keys)
            }
            Mode.PASS -> {
                require(opt.passphrase.isNotBlank()) { Str.t(R.string.err_enter_password) }
                val salt = Ovpnx2Crypto.randomBytes(16)
                env.put("pass", JSONObject().put("salt", b64(salt)).put("blob", gcmSeal(pbkdf2(opt.passphrase, salt), cek)))
            }
            Mode.APP -> {
                env.put("app", JSONObject().put("blob", gcmSeal(Ovpnx2Crypto.APP_KEY, cek)))
            }
            Mode.OPEN -> Unit
        }
        return "$ENC2${b64(env.toString().toByteArray())}"
    }

    // ---------- import ----------
    /** Parse pasted/scanned text into profiles. May throw [NeedPassphrase] for PASS-mode files. */
    fun importText(ctx: Context, text: String, passphrase: String? = null): List<Profile> {
        val t = text.trim()
        val payload = Ovpnx2Crypto.stripPrefix(t)
        if (payload != null) {
            val env = JSONObject(String(b64d(payload)))
            val cek = unwrapCek(ctx, env, passphrase)
            val config = gcmOpen(cek, env.getString("payload"))
                ?: throw IllegalStateException(Str.t(R.string.err_decrypt))
            return fromConfig(String(config))
        }
        // not a .sirr envelope: try the usual text formats
        if (t.startsWith("{") && (t.contains("\"sirr\"") || t.contains("\"ovpnx\"")))
            return fromConfig(t)
        // a single link; several lines are read as a subscription body below
        if ('\n' !in t) LinkParser.parseLink(t, "")?.let { return listOf(it) }
        LinkParser.parseSubscription(t, "").takeIf { it.isNotEmpty() }?.let { return it }
        return NpvsParser.INSTANCE.parse(t)
    }

    private fun unwrapCek(ctx: Context, env: JSONObject, passphrase: String?): ByteArray = when (env.optString("mode")) {
        "keys" -> {
            val keys = env.optJSONArray("keys")
                ?: throw IllegalStateException(Str.t(R.string.err_no_key_data))
            val priv = DeviceKeys.INSTANCE.privateKey(ctx)
            var out: ByteArray? = null
            for (i in 0 until keys.length()) {
                out = runCatching { eciesUnwrap(keys.getJSONObject(i), priv) }.getOrNull()
                if (out != null) break
            }
            out ?: throw IllegalStateException(Str.t(R.string.err_other_device))
        }
        "pass" -> {
            val pass = env.getJSONObject("pass")
            if (passphrase == null) {
                throw NeedPassphrase(ENC2 + b64(env.toString().toByteArray()))
            }
            gcmOpen(pbkdf2(passphrase, b64d(pass.getString("salt"))), pass.getString("blob"))
                ?: throw IllegalStateException(Str.t(R.string.err_wrong_password))
        }
        "app" -> {
            val blob = env.getJSONObject("app").getString("blob")
            gcmOpen(Ovpnx2Crypto.APP_KEY, blob) ?: gcmOpen(Ovpnx2Crypto.LEGACY_APP_KEY, blob)
                ?: throw IllegalStateException(Str.t(R.string.err_cant_open_config))
        }
        else -> throw IllegalStateException(Str.t(R.string.err_unknown_format))
    }

    // ---------- config (JSON) ----------
    private fun configJson(profiles: List<Profile>, locked: Boolean): String {
        val arr = JSONArray()
        profiles.forEach { arr.put(it.toJson()) }
        return JSONObject().put("sirr", 1).put("locked", locked).put("profiles", arr).toString()
    }

    private fun fromConfig(json: String): List<Profile> {
        val arr = JSONObject(json).optJSONArray("profiles") ?: return emptyList()
        return (0 until arr.length()).map {
            Profile.fromJson(arr.getJSONObject(it)).copy(id = UUID.randomUUID().toString(), subId = "")
        }
    }

    // ---------- shared primitives (delegating to [Ovpnx2Crypto]) ----------
    private fun gcmSeal(key: ByteArray, pt: ByteArray) = Ovpnx2Crypto.gcmSeal(key, pt)
    private fun gcmOpen(key: ByteArray, ctB64: String) = Ovpnx2Crypto.gcmOpen(key, ctB64)
    private fun b64(d: ByteArray) = Ovpnx2Crypto.b64(d)
    private fun b64d(s: String) = Ovpnx2Crypto.b64d(s)
    private fun pbkdf2(p: String, s: ByteArray) = Ovpnx2Crypto.pbkdf2(p, s)
    private fun eciesWrap(cek: ByteArray, pubB64: String) = Ovpnx2Crypto.eciesWrap(cek, pubB64).let {
        JSONObject().put("epk", it.epk).put("blob", it.blob)
    }
    private fun eciesUnwrap(entry: JSONObject, priv: PrivateKey) =
        Ovpnx2Crypto.eciesUnwrap(entry.getString("epk"), entry.getString("blob"), priv)

    // ---------- QR ----------
    fun qrBitmap(text: String, size: Int = 720): Bitmap {
        val hints = mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M, EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints)
        val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
        for (x in 0 until size) for (y in 0 until size) bmp.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return bmp
    }

    /** Portable URI for a profile. Locked profiles have no URI; they must be shared as `.sirr`. */
    fun uriOf(p: Profile): String = if (p.locked) "" else LinkParser.buildUri(p)
}

package com.garnovan.vpn.data

import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Shared primitives of the `.sirr` share format: AES-256-GCM sealing (base64 of nonce12 ‖
 * ciphertext ‖ tag16), PBKDF2 password keys, and ECIES key wrapping to P-256 public keys (X.509,
 * base64): an ephemeral key pair, ECDH, SHA-256 of the shared secret and the ephemeral key as the
 * wrapping key.
 */
object Ovpnx2Crypto {

    const val PREFIX = "SIRR1:"
    const val LEGACY_PREFIX = "OVPNX2:"

    /**
     * Keys of the APP mode. The product's app keys are not in the tree, so these are constants of
     * this build: files sealed in APP mode open only in builds with the same constants.
     */
    val APP_KEY: ByteArray = sha256("com.garnovan.vpn/app-key/2".toByteArray())
    val LEGACY_APP_KEY: ByteArray = sha256("com.garnovan.vpn/app-key/1".toByteArray())

    private const val NONCE_BYTES = 12
    private const val TAG_BITS = 128
    private const val PBKDF2_ROUNDS = 100_000

    private val rng = SecureRandom()

    /** Wrapped content key: the ephemeral public key and the sealed key, both base64. */
    data class Wrapped(val epk: String, val blob: String)

    fun randomBytes(n: Int): ByteArray = ByteArray(n).also { rng.nextBytes(it) }

    /** The base64 payload of an envelope, or null when [text] is not one. */
    fun stripPrefix(text: String): String? {
        val t = text.trim()
        return when {
            t.startsWith(PREFIX) -> t.removePrefix(PREFIX).trim()
            t.startsWith(LEGACY_PREFIX) -> t.removePrefix(LEGACY_PREFIX).trim()
            else -> null
        }
    }

    fun gcmSeal(key: ByteArray, pt: ByteArray): String {
        val nonce = randomBytes(NONCE_BYTES)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_BITS, nonce))
        return b64(nonce + cipher.doFinal(pt))
    }

    /** Null when the key is wrong or the data was changed. */
    fun gcmOpen(key: ByteArray, ctB64: String): ByteArray? = runCatching {
        val raw = b64d(ctB64)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_BITS, raw, 0, NONCE_BYTES))
        cipher.doFinal(raw, NONCE_BYTES, raw.size - NONCE_BYTES)
    }.getOrNull()

    fun b64(d: ByteArray): String = Base64.getEncoder().encodeToString(d)

    fun b64d(s: String): ByteArray = Base64.getMimeDecoder().decode(s.trim())

    /** 256-bit key from a password (PBKDF2-HMAC-SHA256). */
    fun pbkdf2(pass: String, salt: ByteArray): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(pass.toCharArray(), salt, PBKDF2_ROUNDS, 256)).encoded

    /** Seals [cek] for the holder of the P-256 public key [pubB64]; a bad key throws. */
    fun eciesWrap(cek: ByteArray, pubB64: String): Wrapped {
        val recipient = KeyFactory.getInstance("EC")
            .generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(pubB64.trim())))
        val kpg = KeyPairGenerator.getInstance("EC")
        kpg.initialize(ECGenParameterSpec("secp256r1"))
        val eph = kpg.generateKeyPair()
        val epk = eph.public.encoded
        return Wrapped(b64(epk), gcmSeal(wrapKey(eph.private, recipient, epk), cek))
    }

    /** The content key, or null (or a throw) when [priv] is not the recipient's key. */
    fun eciesUnwrap(epk: String, blob: String, priv: PrivateKey): ByteArray? {
        val epkBytes = b64d(epk)
        val eph = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(epkBytes))
        return gcmOpen(wrapKey(priv, eph, epkBytes), blob)
    }

    private fun wrapKey(priv: PrivateKey, pub: PublicKey, epk: ByteArray): ByteArray {
        val ka = KeyAgreement.getInstance("ECDH")
        ka.init(priv)
        ka.doPhase(pub, true)
        return sha256(ka.generateSecret() + epk)
    }

    private fun sha256(b: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(b)
}

/*
 * Round-trips profiles through ProfileShare: plain links, the JSON copy, an NPVO1 text and SIRR1
 * envelopes in each protection mode, plus the share URI and its QR code. importText detects the
 * format from the text and, for passphrase envelopes, needs a second call with the passphrase. A
 * SIRR1 text is "SIRR1:" followed by base64 JSON with a payload and, in KEYS mode, a keys array
 * whose entries let a recipient's private key unwrap the content key. Profiles imported from any
 * protected mode come back locked, and locked profiles are refused or left out by every export
 * path.
 */
package com.garnovan.vpn.data

import com.garnovan.vpn.R
import com.garnovan.vpn.data.ProfileShare.Mode
import com.garnovan.vpn.data.ProfileShare.Options
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileShareTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * p has a subscription id so the JSON import can be shown to drop it; q is parsed without one.
     */
    private val p = LinkParser.parseLink("vless://u-1@v.host.net:443?security=tls&sni=s.net#A", "sub-1")!!
    private val q = LinkParser.parseLink("trojan://pw@t.host.net:8443#B")!!

    private fun b64(s: String) = Base64.getEncoder().encodeToString(s.toByteArray())

    @Test
    fun importsLinksJsonNpvoAndSirrText() {
        val links = ProfileShare.importText(ctx, LinkParser.buildUri(p) + "\n" + LinkParser.buildUri(q))
        assertEquals(listOf("v.host.net", "t.host.net"), links.map { it.server })
        // A JSON copy keeps the servers but clears subId and gives fresh ids, so importing it next
        // to the source profiles creates no duplicate ids.
        val json = ProfileShare.importText(ctx, ProfileShare.copyJson(listOf(p, q)))
        assertEquals(listOf("v.host.net" to "", "t.host.net" to ""), json.map { it.server to it.subId })
        assertTrue(json.none { it.id == p.id })
        // The NPVO1 text is a header line and JSON; its server is "npvs1:" plus base64 of the
        // host. The test expects protocol VLESS for configType 5, password in uuid, the string
        // port as the Int 2053 and expiry -1 when none is given.
        val npvo = "NPVO1\n{\"configs\":[{\"name\":\"N\",\"v2rayProfile\":{\"server\":\"npvs1:${b64("n.host.net")}\"," +
            "\"serverPort\":\"2053\",\"configType\":5,\"password\":\"pw\",\"network\":\"ws\"}}]}"
        val n = ProfileShare.importText(ctx, npvo).single()
        assertEquals(listOf("N", "VLESS", "n.host.net", 2053, "pw", "ws", -1L), listOf(n.name, n.protocol, n.server, n.port, n.uuid, n.network, n.expiry))
        // APP mode needs no key or passphrase from the user and imports on this device in one
        // call.
        val sirr = ProfileShare.export(ctx, listOf(p), Options(Mode.APP))
        assertTrue(sirr.startsWith("SIRR1:"))
        assertEquals(listOf("v.host.net"), ProfileShare.importText(ctx, sirr).map { it.server })
    }

    @Test
    fun passphraseFileAsksForThePassphraseAndRefusesAWrongOne() {
        val sirr = ProfileShare.export(ctx, listOf(p), Options(Mode.PASS, passphrase = "correct horse"))
        // Without a passphrase the import throws NeedPassphrase carrying the text, so the caller
        // can retry with need.text and the passphrase.
        val need = assertThrows(ProfileShare.NeedPassphrase::class.java) { ProfileShare.importText(ctx, sirr) }
        assertEquals(listOf("v.host.net"), ProfileShare.importText(ctx, need.text, "correct horse").map { it.server })
        // A wrong passphrase fails with IllegalStateException whose message is the localised
        // err_wrong_password string.
        val wrong = assertThrows(IllegalStateException::class.java) { ProfileShare.importText(ctx, sirr, "wrong") }
        assertEquals(Str.t(R.string.err_wrong_password), wrong.message)
    }

    @Test
    fun exportInEachModeImportsBackAndEncryptedOnesStayLocked() {
        // A fresh P-256 key pair that this device does not hold; its X.509-encoded public key in
        // standard base64 is the recipient form KEYS mode takes.
        val other = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        val otherPub = Base64.getEncoder().encodeToString(other.public.encoded)
        // The passphrase "pw" is passed to every import, and modes that need none must still open.
        // KEYS with allowThisPhone left at its default must also open here, so that default seals
        // to this device as well.
        for (o in listOf(Options(Mode.OPEN), Options(Mode.KEYS, listOf(otherPub)), Options(Mode.PASS, passphrase = "pw"), Options(Mode.APP))) {
            val text = ProfileShare.export(ctx, listOf(p), o.copy(userMessage = "hi", expiry = 1234L))
            val back = ProfileShare.importText(ctx, text, "pw").single()
            // userMessage and expiry survive each mode; locked is true in every mode but OPEN.
            assertEquals(listOf("v.host.net", "u-1", "hi", 1234L, o.mode != Mode.OPEN), listOf(back.server, back.uuid, back.userMessage, back.expiry, back.locked))
        }
        // Sealed to another device only: this one cannot open it, the holder of the other key can.
        val notMine = ProfileShare.export(ctx, listOf(p), Options(Mode.KEYS, listOf(otherPub), allowThisPhone = false))
        // With allowThisPhone false this device is not among the recipients, and import fails with
        // err_other_device.
        assertEquals(Str.t(R.string.err_other_device), assertThrows(IllegalStateException::class.java) { ProfileShare.importText(ctx, notMine) }.message)
        // The envelope is opened by hand: strip the prefix, decode the base64 JSON, unwrap the
        // content key from the first keys entry (epk and blob) with the other private key, then
        // open the payload, which holds the profile.
        val env = JSONObject(String(Base64.getDecoder().decode(notMine.removePrefix("SIRR1:"))))
        val key = env.getJSONArray("keys").getJSONObject(0)
        val cek = Ovpnx2Crypto.eciesUnwrap(key.getString("epk"), key.getString("blob"), other.private)!!
        assertTrue(String(Ovpnx2Crypto.gcmOpen(cek, env.getString("payload"))!!).contains("v.host.net"))
        // A locked profile cannot be shared again in any form.
        val locked = ProfileShare.importText(ctx, ProfileShare.export(ctx, listOf(p), Options(Mode.APP))).single()
        // One locked profile in the list fails the whole export, even in OPEN mode.
        assertEquals(Str.t(R.string.err_locked_no_share), assertThrows(IllegalStateException::class.java) { ProfileShare.export(ctx, listOf(locked, q), Options(Mode.OPEN)) }.message)
        // uriOf gives an empty string for a locked profile rather than throwing.
        assertEquals("", ProfileShare.uriOf(locked))
        // copyJson leaves locked profiles out without an error, so only q comes back.
        assertEquals(listOf("t.host.net"), ProfileShare.importText(ctx, ProfileShare.copyJson(listOf(locked, q))).map { it.server })
    }

    @Test
    fun uriAndQrCodeCarryTheProfile() {
        val uri = ProfileShare.uriOf(p)
        val back = LinkParser.parseLink(uri)!!
        // The URI keeps server, uuid, sni and name through a parse.
        assertEquals(listOf(p.server, p.uuid, p.sni, p.name), listOf(back.server, back.uuid, back.sni, back.name))
        // The QR code is drawn at 300 by 300 pixels, read back as ARGB ints and decoded with
        // ZXing, and must give the exact URI.
        val bmp = ProfileShare.qrBitmap(uri, 300)
        val px = IntArray(300 * 300).also { bmp.getPixels(it, 0, 300, 0, 0, 300, 300) }
        assertEquals(uri, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(300, 300, px)))).text)
    }
}

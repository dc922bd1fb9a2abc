/*
 * Checks LinkParser on one sample link of each scheme it reads, and on whole subscription bodies
 * in plain text or base64. It also checks SubCrypto on an encrypted link. The shared links list
 * drives both of the first two tests, so its order is also the order expected from the parsed
 * subscription.
 */
package com.garnovan.vpn.data

import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinkParserTest {
    /**
     * The vmess link carries its settings as base64 JSON: port arrives as the string "8443" and is
     * expected as the Int 8443, id fills uuid, and ps becomes the profile name.
     */
    private val vmessJson = """{"v":"2","ps":"vm","add":"vm.host.net","port":"8443","id":"u-2","aid":0,"net":"ws","host":"h.net","path":"/p","tls":"tls"}"""
    private val links = listOf(
        "vless://u-1@v.host.net:443?type=grpc&security=reality&pbk=PK&sid=ab&sni=s.net&flow=xtls-rprx-vision#My%20VLESS",
        "vmess://" + Base64.getEncoder().encodeToString(vmessJson.toByteArray()),
        "trojan://secret@t.host.net:8443?peer=p.net#T",
        "ss://" + Base64.getEncoder().encodeToString("aes-256-gcm:pa:ss".toByteArray()) + "@s.host.net:8388#SS",
        "hy2://pw@h.host.net:443?obfs=salamander&obfs-password=op&mport=20000-30000#HY",
    )

    @Test
    fun linksOfEachProtocolParse() {
        // The !! turns a failed parse into an immediate test failure; every link is tagged with
        // subscription id "s1".
        val (vless, vmess, trojan, ss, hy) = links.map { LinkParser.parseLink(it, "s1")!! }
        // The fragment "My%20VLESS" is expected as "My VLESS", so names are URL-decoded; pbk and
        // sid land in publicKey and shortId.
        assertEquals(listOf("vless", "v.host.net", 443, "u-1", "grpc", "reality", "PK", "ab", "s.net", "My VLESS", "s1"),
            listOf(vless.protocol, vless.server, vless.port, vless.uuid, vless.network, vless.security, vless.publicKey, vless.shortId, vless.sni, vless.name, vless.subId))
        assertEquals(listOf("vmess", "vm.host.net", 8443, "u-2", "ws", "h.net", "/p", "tls", "vm"),
            listOf(vmess.protocol, vmess.server, vmess.port, vmess.uuid, vmess.network, vmess.host, vmess.path, vmess.security, vmess.name))
        // The trojan password fills uuid, its peer parameter fills sni, and security is expected
        // as "tls" though the link names none.
        assertEquals(listOf("trojan", "t.host.net", 8443, "secret", "tls", "p.net"),
            listOf(trojan.protocol, trojan.server, trojan.port, trojan.uuid, trojan.security, trojan.sni))
        // The base64 userinfo "aes-256-gcm:pa:ss" splits at the first colon only: the method goes
        // to encryption and "pa:ss" stays whole as the password in uuid.
        assertEquals(listOf("shadowsocks", "s.host.net", 8388, "pa:ss", "aes-256-gcm", "SS"),
            listOf(ss.protocol, ss.server, ss.port, ss.uuid, ss.encryption, ss.name))
        // The short scheme hy2 maps to "hysteria2", and obfs, obfs-password and mport land in
        // path, host and portHop.
        assertEquals(listOf("hysteria2", "h.host.net", "pw", "salamander", "op", "20000-30000"),
            listOf(hy.protocol, hy.server, hy.uuid, hy.path, hy.host, hy.portHop))
    }

    @Test
    fun subscriptionBodyPlainOrBase64SkipsBadLines() {
        // The two leading lines (an ss link whose userinfo is not base64, and a line with no
        // scheme) must be dropped without losing the five good links after them.
        val body = (listOf("ss://%%%notbase64@x:1", "garbage line") + links).joinToString("\n")
        val plain = LinkParser.parseSubscription(body, "sub-9")
        assertEquals(listOf("vless", "vmess", "trojan", "shadowsocks", "hysteria2"), plain.map { it.protocol })
        assertEquals(setOf("sub-9"), plain.map { it.subId }.toSet())
        // The same body in URL-safe base64 with no padding must give the same servers, so the
        // subscription decoder accepts that alphabet and missing padding.
        val urlSafeNoPad = Base64.getUrlEncoder().withoutPadding().encodeToString(body.toByteArray())
        assertEquals(plain.map { it.server }, LinkParser.parseSubscription(urlSafeNoPad, "sub-9").map { it.server })
    }

    @Test
    fun protectedLinksAreRecognisedButNotOpenedWithoutTheKey() {
        val link = "ovpnproxy://crypt/" + Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(40) { it.toByte() })
        assertTrue(SubCrypto.isProtected(link))
        assertNull(SubCrypto.decrypt(link))
    }
}

/*
 * Fetches a URL through a local SOCKS5 listener of the running core (the health inbound): SOCKS5 with
 * username/password auth (RFC 1928/1929), CONNECT to the URL's host, TLS for https, then one HTTP GET.
 * Redirects are not followed; any 2xx or 3xx status counts as success. It never throws.
 */
package com.garnovan.vpn.vpn

import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

object Socks5Probe {
    fun get(target: String, port: Int, user: String, pass: String, timeoutMs: Int): Boolean = try {
        val url = URL(target)
        val host = url.host.removeSurrounding("[", "]")
        val targetPort = if (url.port > 0) url.port else url.defaultPort
        Socket().use { s ->
            s.connect(InetSocketAddress("127.0.0.1", port), timeoutMs)
            s.soTimeout = timeoutMs
            val out = DataOutputStream(s.getOutputStream())
            val inp = DataInputStream(s.getInputStream())
            out.write(byteArrayOf(5, 1, 2)); out.flush()
            check(inp.readUnsignedByte() == 5 && inp.readUnsignedByte() == 2)
            val u = user.toByteArray(); val pw = pass.toByteArray()
            out.write(1); out.write(u.size); out.write(u); out.write(pw.size); out.write(pw); out.flush()
            inp.readUnsignedByte()
            check(inp.readUnsignedByte() == 0)
            val h = host.toByteArray()
            out.write(byteArrayOf(5, 1, 0, 3)); out.write(h.size); out.write(h); out.writeShort(targetPort); out.flush()
            check(inp.readUnsignedByte() == 5 && inp.readUnsignedByte() == 0)
            inp.readUnsignedByte()
            // The bound address (IPv4, domain or IPv6) and port are read and dropped.
            when (inp.readUnsignedByte()) {
                1 -> inp.readFully(ByteArray(4))
                4 -> inp.readFully(ByteArray(16))
                else -> inp.readFully(ByteArray(inp.readUnsignedByte()))
            }
            inp.readUnsignedShort()
            val conn: Socket = if (url.protocol.equals("https", ignoreCase = true)) {
                ((SSLSocketFactory.getDefault() as SSLSocketFactory).createSocket(s, host, targetPort, true) as SSLSocket)
                    .also { it.startHandshake() }
            } else s
            val hostHeader = if (url.port > 0) "${url.host}:${url.port}" else url.host
            val path = url.file.ifEmpty { "/" }
            conn.getOutputStream().apply {
                write("GET $path HTTP/1.1\r\nHost: $hostHeader\r\nUser-Agent: Mozilla/5.0\r\nConnection: close\r\n\r\n".toByteArray())
                flush()
            }
            // Status line, e.g. "HTTP/1.1 204 No Content".
            val status = conn.getInputStream().bufferedReader(Charsets.ISO_8859_1).readLine().orEmpty()
            val code = status.split(' ').getOrNull(1)?.toIntOrNull() ?: -1
            code in 200..399
        }
    } catch (_: Throwable) {
        false
    }
}

/*
 * Stand-in for com.zervan.vpn.crypto.HappCrypto, another maker's decryptor of happ://crypt5/
 * subscription links, whose key is not here. It resolves only a payload it can read as base64url
 * text of an http(s) URL and returns null for everything else.
 */
package com.zervan.vpn.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class HappCrypto {
    private HappCrypto() {
    }

    public static String resolve(String link) {
        String s = link.trim();
        int i = s.toLowerCase(java.util.Locale.ROOT).indexOf("crypt5/");
        if (i < 0) {
            return null;
        }
        String payload = s.substring(i + "crypt5/".length());
        try {
            String text = new String(Base64.getUrlDecoder().decode(payload.replace("=", "")), StandardCharsets.UTF_8).trim();
            return text.startsWith("http://") || text.startsWith("https://") ? text : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

/*
 * Builds a short Russian label for a pasted link after passing it through LinkNormalizer, so a
 * wrapped link is described by the URL inside it. Encrypted forms are labelled as a protected
 * subscription, known schemes as a server or a subscription link, and anything else as an unknown
 * link type. Only http and https labels may add a host.
 */
package com.garnovan.vpn.data;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.Locale;

import kotlin.collections.SetsKt;

public final class LinkPreview {
    public static final int $stable = 0;
    public static final LinkPreview INSTANCE = new LinkPreview();

    private LinkPreview() {
    }

    public final String describe(String raw) {
        String type;
        Intrinsics.checkNotNullParameter(raw, "raw");
        String l = LinkNormalizer.INSTANCE.normalize(raw).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(l, "toLowerCase(...)");
        if (!StringsKt.startsWith(l, SubCrypto.SCHEME, false) && !StringsKt.startsWith(l, "happ://crypt", false)) {
            String scheme = StringsKt.substringBefore(l, "://", "");
            switch (scheme) {
                case "trojan":
                    type = "сервер " + scheme.toUpperCase(Locale.ROOT);
                    break;
                case "hysteria2":
                    type = "сервер " + scheme.toUpperCase(Locale.ROOT);
                    break;
                case "ss":
                    type = "сервер " + scheme.toUpperCase(Locale.ROOT);
                    break;
                case "hy2":
                    type = "сервер " + scheme.toUpperCase(Locale.ROOT);
                    break;
                case "happ":
                    type = "ссылка happ";
                    break;
                case "http":
                    type = "ссылка на подписку (HTTP, без шифрования)";
                    break;
                case "https":
                    type = "ссылка на подписку (HTTPS)";
                    break;
                case "vless":
                    type = "сервер " + scheme.toUpperCase(Locale.ROOT);
                    break;
                case "vmess":
                    type = "сервер " + scheme.toUpperCase(Locale.ROOT);
                    break;
                default:
                    return "неизвестный тип ссылки";
            }
            // Host extraction is skipped for vmess, ss and happ; for the other server schemes it
            // runs, but the host is only shown for http and https.
            if (!SetsKt.setOf(new String[]{"vmess", "ss", "happ"}).contains(scheme)) {
                String hostRaw = StringsKt.substringAfter(l, "://", l);
                hostRaw = StringsKt.substringBefore(hostRaw, '/', hostRaw);
                hostRaw = StringsKt.substringBefore(hostRaw, '?', hostRaw);
                hostRaw = StringsKt.substringBefore(hostRaw, '#', hostRaw);
                hostRaw = StringsKt.substringAfterLast(hostRaw, '@', hostRaw);
                hostRaw = StringsKt.substringBefore(hostRaw, ':', hostRaw);
                // A host is shown only if it looks like a domain name
                boolean validHost = false;
                int length = hostRaw.length();
                // Needs 3 to 253 characters, at least one dot, and only letters, digits, dots and
                // hyphens, so underscores or bracketed addresses are rejected.
                if (3 <= length && length < 254 && StringsKt.contains(hostRaw, '.', false)) {
                    validHost = true;
                    for (int i = 0; i < hostRaw.length(); i++) {
                        char c = hostRaw.charAt(i);
                        if (!Character.isLetterOrDigit(c) && c != '.' && c != '-') {
                            validHost = false;
                            break;
                        }
                    }
                }
                if (SetsKt.setOf(new String[]{"https", "http"}).contains(scheme) && validHost) {
                    return type + ", хост " + hostRaw;
                }
            }
            return type;
        }
        return "защищённая подписка";
    }
}

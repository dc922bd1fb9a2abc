/*
 * Unwraps links carried inside an app deep link into the plain http(s) subscription URL they
 * contain, and returns any other input trimmed but otherwise unchanged. normalize checks isWrapper
 * against a fixed scheme set. For the sub scheme it tries decodeSub on a Base64 body; for the
 * other schemes it tries queryParam for a url parameter, then falls back to the path after the
 * first slash. When no http or https link can be extracted, the trimmed input is returned.
 */
package com.garnovan.vpn.data;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.net.URLDecoder;
import java.util.Base64;
import java.util.Locale;
import java.util.Set;

import kotlin.ResultKt;

import kotlin.Result.Failure;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class LinkNormalizer {
    public static final int $stable = 8;
    public static final LinkNormalizer INSTANCE = new LinkNormalizer();
    /**
     * Compared against the lowercased text before the first "://", so scheme matching ignores
     * case.
     */
    private static final Set<String> WRAPPER_SCHEMES = SetsKt.setOf(new String[]{"clash", "clashmeta", "clashx", "stash", "flclash", "sing-box", "singbox", "v2rayng", "v2rayn", "v2box", "hiddify", "streisand", "karing", "nekoray", "husi", "exclave", "sub"});

    private LinkNormalizer() {
    }

    public final Set<String> getWRAPPER_SCHEMES() {
        return WRAPPER_SCHEMES;
    }

    public final boolean isWrapper(String raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        String str = StringsKt.trim(raw).toString();
        int idx = StringsKt.indexOf(str, "://", 0, false);
        // A missing separator gives a negative index and a leading "://" gives zero; neither has a
        // scheme, so neither is a wrapper.
        if (idx <= 0) {
            return false;
        }
        Set<String> set = WRAPPER_SCHEMES;
        String strSubstring = str.substring(0, idx);
        Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
        String strToLowerCase = strSubstring.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(strToLowerCase, "toLowerCase(...)");
        return set.contains(strToLowerCase);
    }

    public final String normalize(String raw) {
        String str = "";
        Intrinsics.checkNotNullParameter(raw, "raw");
        String s = StringsKt.trim(raw).toString();
        if (!isWrapper(s)) {
            return s;
        }
        String schemeRaw = StringsKt.substringBefore(s, "://", s);
        String scheme = schemeRaw.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(scheme, "toLowerCase(...)");
        String rest = StringsKt.substringAfter(s, "://", s);
        // A sub link whose body does not decode to an http(s) URL falls through to return the
        // trimmed input; the url parameter and path forms are not tried for it.
        if (scheme.equals("sub")) {
            String decoded = decodeSub(rest);
            if (decoded != null) {
                return decoded;
            }
        } else {
            String direct = queryParam(rest, "url");
            if (direct != null) {
                return direct;
            }
            String pathPart = StringsKt.substringBefore(rest, '#', rest);
            pathPart = StringsKt.substringBefore(pathPart, '?', pathPart);
            String decodedPath = StringsKt.substringAfter(pathPart, '/', "");
            Object decodedResult = decodedPath;
            // An URL-encoded link is decoded; on failure the raw path is kept
            if (!StringsKt.startsWith(decodedPath, "http://", true) && !StringsKt.startsWith(decodedPath, "https://", true)) {
                Object attempt;
                try {
                    attempt = URLDecoder.decode(decodedPath, "UTF-8");
                } catch (Throwable e) {
                    attempt = ResultKt.createFailure(e);
                }
                if (!(attempt instanceof Failure)) {
                    decodedResult = attempt;
                }
                // decodedResult starts out as the raw path, so a failed decode leaves decodedPath
                // unchanged.
                decodedPath = (String) decodedResult;
            }
            Intrinsics.checkNotNull(decodedPath);
            if (StringsKt.startsWith(decodedPath, "http://", true) || StringsKt.startsWith(decodedPath, "https://", true)) {
                String query = StringsKt.substringAfter(StringsKt.substringBefore(rest, '#', rest), '?', "");
                // The wrapper's own query is added back only when the extracted URL has none, so a
                // query is never doubled.
                if (query.length() > 0 && !StringsKt.contains(decodedPath, '?', false)) {
                    str = "?".concat(query);
                }
                return StringsKt.trim(decodedPath + str).toString();
            }
        }
        return s;
    }

    private final String decodeSub(String rest) {
        String body = StringsKt.trim(StringsKt.substringBefore(rest, '#', rest)).toString();
        // The whole body is tried first, as the standard alphabet holds the slash itself; then the
        // text before the last slash, which drops a trailing "/name" segment. A decoding that is
        // not text (a name read as Base64) is passed over.
        Iterable candidates = CollectionsKt.listOf(new String[]{body, StringsKt.substringBeforeLast(body, '/', body)});
        Iterable decoders = CollectionsKt.listOf(new Base64.Decoder[]{Base64.getDecoder(), Base64.getUrlDecoder(), Base64.getMimeDecoder()});
        for (Object candidateElement : candidates) {
            String candidate = (String) candidateElement;
            for (Object element : decoders) {
                Base64.Decoder dec = (Base64.Decoder) element;
                Object decodeResult;
                try {
                    // Pad the input up to a multiple of four characters
                    byte[] bytes = dec.decode(StringsKt.padEnd(candidate, (candidate.length() + 3) / 4 * 4, '='));
                    Intrinsics.checkNotNullExpressionValue(bytes, "decode(...)");
                    decodeResult = StringsKt.trim(new String(bytes, Charsets.UTF_8)).toString();
                } catch (Throwable e) {
                    decodeResult = ResultKt.createFailure(e);
                }
                String decoded = (String) (decodeResult instanceof Failure ? null : decodeResult);
                if (decoded != null && !StringsKt.contains(decoded, '\uFFFD', false) && (StringsKt.startsWith(decoded, "http://", true) || StringsKt.startsWith(decoded, "https://", true))) {
                    return decoded;
                }
            }
        }
        return null;
    }

    private final String queryParam(String rest, String key) {
        String query = StringsKt.substringAfter(StringsKt.substringBefore(rest, '#', rest), '?', "");
        // Keys match without regard to case; the first url parameter whose decoded value is an
        // http(s) link is returned, and a later one is used only if earlier ones fail.
        for (Object element : StringsKt.split(query, new char[]{'&'}, false, 0)) {
            String part = (String) element;
            if (StringsKt.substringBefore(part, '=', part).equalsIgnoreCase(key)) {
                Object decodeResult;
                try {
                    decodeResult = URLDecoder.decode(StringsKt.substringAfter(part, '=', ""), "UTF-8");
                } catch (Throwable e) {
                    decodeResult = ResultKt.createFailure(e);
                }
                String v = (String) (decodeResult instanceof Failure ? null : decodeResult);
                if (v != null && (StringsKt.startsWith(v, "http://", true) || StringsKt.startsWith(v, "https://", true))) {
                    return StringsKt.trim(v).toString();
                }
            }
        }
        return null;
    }
}

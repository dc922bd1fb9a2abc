/*
 * Reads an export file whose first line starts with NPVO1 and whose remaining text is a JSON
 * object with a "configs" array. It produces one Profile for each entry that has a v2rayProfile
 * with a non-blank server. Field values may be plain or prefixed with npvs1: and Base64-encoded,
 * and dec unwraps them. A wrong header, empty body, bad JSON or no usable entry raises
 * ParseException with a message from a string resource, while a configs element that is not an
 * object escapes as JSONException.
 */
package com.garnovan.vpn.data;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import com.garnovan.vpn.ResourceIds;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NpvsParser {
    public static final int $stable = 0;
    public static final NpvsParser INSTANCE = new NpvsParser();

    public static final class ParseException extends Exception {
        public static final int $stable = 0;

        public ParseException(String message) {
            super(message);
            Intrinsics.checkNotNullParameter(message, "message");
        }
    }

    private NpvsParser() {
    }

    /**
     * Missing keys read as empty, and an npvs1: value with invalid Base64 also becomes empty, so
     * callers treat both cases as blank.
     */
    private final String dec(JSONObject o, String k) {
        String s = o.optString(k, "");
        Intrinsics.checkNotNull(s);
        if (!StringsKt.startsWith(s, "npvs1:", false)) {
            return s;
        }
        try {
            byte[] bDecode = Base64.getDecoder().decode(StringsKt.removePrefix(s, "npvs1:"));
            Intrinsics.checkNotNullExpressionValue(bDecode, "decode(...)");
            return new String(bDecode, Charsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private final String protocolName(int ct) {
        // Only configType 5 is labelled VLESS; any other value, including the -1 default for a
        // missing key, becomes V2Ray.
        return ct == 5 ? "VLESS" : "V2Ray";
    }

    public final List<Profile> parse(String text) throws ParseException, JSONException {
        Intrinsics.checkNotNullParameter(text, "text");
        // A leading byte-order mark and any leading whitespace are removed before the header
        // check.
        String txt = StringsKt.trimStart(StringsKt.removePrefix(text, "\ufeff")).toString();
        if (!StringsKt.startsWith(txt, "NPVO1", false)) {
            throw new ParseException(Str.INSTANCE.t(ResourceIds.string.err_not_npvs));
        }
        // Everything after the first newline is the JSON; a file with only the header line gives
        // an empty string and the empty-file error.
        String jsonPart = StringsKt.substringAfter(txt, '\n', "");
        if (StringsKt.isBlank(jsonPart)) {
            throw new ParseException(Str.INSTANCE.t(ResourceIds.string.err_file_empty));
        }
        JSONArray arr;
        try {
            arr = new JSONObject(jsonPart).getJSONArray("configs");
        } catch (Exception e) {
            String message = e.getMessage();
            if (message == null) {
                message = "";
            }
            throw new ParseException(Str.INSTANCE.t(ResourceIds.string.err_bad_json, message));
        }
        List<Profile> out = new ArrayList<>();
        int len = arr.length();
        for (int i = 0; i < len; i++) {
            JSONObject txtText = arr.getJSONObject(i);
            JSONObject profile = txtText.optJSONObject("v2rayProfile");
            if (profile != null) {
                String server = dec(profile, "server");
                if (!StringsKt.isBlank(server)) {
                    String name = dec(profile, "remarks");
                    if (StringsKt.isBlank(name)) {
                        // Falls back to the entry's top-level name, and to the server address if
                        // there is none.
                        name = txtText.optString("name", server);
                    }
                    String string = UUID.randomUUID().toString();
                    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                    String str = name;
                    Intrinsics.checkNotNull(str);
                    String protocolName = protocolName(profile.optInt("configType", -1));
                    Integer intOrNull = StringsKt.toIntOrNull(dec(profile, "serverPort"));
                    // A missing or non-numeric port, such as "" or "443a", defaults to 443.
                    int i2 = intOrNull != null ? intOrNull.intValue() : 443;
                    String password = dec(profile, "password");
                    String string2 = dec(profile, "network");
                    if (StringsKt.isBlank(string2)) {
                        string2 = "tcp";
                    }
                    String network = string2;
                    String host = dec(profile, "host");
                    String path = dec(profile, "path");
                    String security = dec(profile, "security");
                    String sni = dec(profile, "sni");
                    String alpn = dec(profile, "alpn");
                    String fingerprint = dec(profile, "fingerPrint");
                    // Each profile gets a fresh random UUID as its id, so importing the same file
                    // twice yields separate profiles.
                    out.add(new Profile(string, str, protocolName, server, i2, password, network, host, path, security, sni, alpn, fingerprint, "", "", "", "", 0, "", false, "", -1L, false, "", "", false, "", "", "", ""));
                }
            }
        }
        if (out.isEmpty()) {
            // Unusable entries are skipped without an error, so an array with none left is
            // reported as unsupported rather than empty.
            throw new ParseException(Str.INSTANCE.t(ResourceIds.string.err_no_supported));
        }
        return out;
    }
}

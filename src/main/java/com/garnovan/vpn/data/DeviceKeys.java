/*
 * Keeps one EC key pair per install on the secp256r1 curve, stored as Base64 strings in the
 * "garnovan" preferences and cached in a volatile field. Every accessor goes through load, which
 * returns the cached pair, else parses the stored pair, else generates and stores a new one. A
 * stored pair that fails to parse is replaced without an error, so the public key changes.
 * parsePublicKey is separate: it decodes a peer key from text and never touches storage.
 */
package com.garnovan.vpn.data;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import kotlin.ResultKt;

import kotlin.Result.Failure;

public final class DeviceKeys {
    public static final int $stable = 8;
    public static final DeviceKeys INSTANCE = new DeviceKeys();
    /**
     * Shared by all accessors; once it is set, the preferences are not read again in this process.
     */
    private static volatile KeyPair pair;

    private DeviceKeys() {
    }

    private final KeyPair generate(SharedPreferences sp) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
        kpg.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair kp = kpg.generateKeyPair();
        // getEncoded gives PKCS#8 for the private key and X.509 for the public key, matching the
        // key specs that load uses; Base64 flag 2 (NO_WRAP) keeps each value on a single line.
        sp.edit().putString("ec_priv", Base64.encodeToString(kp.getPrivate().getEncoded(), Base64.NO_WRAP)).putString("ec_pub", Base64.encodeToString(kp.getPublic().getEncoded(), Base64.NO_WRAP)).apply();
        return kp;
    }

    private final KeyPair load(Context context) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        KeyPair keyPair = pair;
        if (keyPair != null) {
            return keyPair;
        }
        SharedPreferences sp = context.getSharedPreferences("garnovan", Context.MODE_PRIVATE);
        String privB64 = sp.getString("ec_priv", null);
        String pubB64 = sp.getString("ec_pub", null);
        KeyPair keyPairResult = null;
        // Both halves must be present; if either is missing, a fresh pair is generated and
        // overwrites both entries.
        if (privB64 != null && pubB64 != null) {
            Object parsedResult;
            try {
                KeyFactory kf = KeyFactory.getInstance("EC");
                parsedResult = new KeyPair(kf.generatePublic(new X509EncodedKeySpec(Base64.decode(pubB64, Base64.NO_WRAP))), kf.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privB64, Base64.NO_WRAP))));
            } catch (Throwable e) {
                parsedResult = ResultKt.createFailure(e);
            }
            KeyPair parsed = (KeyPair) (parsedResult instanceof Failure ? null : parsedResult);
            // Any decode or key-spec error yields null here and leads to regeneration instead of
            // an exception.
            keyPairResult = parsed == null ? generate(sp) : parsed;
        } else {
            keyPairResult = generate(sp);
        }
        pair = keyPairResult;
        return keyPairResult;
    }

    public final String publicKeyString(Context context) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(context, "context");
        KeyPair keyPair = load(context);
        return Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    public final PrivateKey privateKey(Context context) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(context, "context");
        KeyPair keyPair = load(context);
        PrivateKey privateKey = keyPair.getPrivate();
        Intrinsics.checkNotNullExpressionValue(privateKey, "getPrivate(...)");
        return privateKey;
    }

    public final PublicKey publicKey(Context context) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(context, "context");
        KeyPair keyPair = load(context);
        PublicKey publicKey = keyPair.getPublic();
        Intrinsics.checkNotNullExpressionValue(publicKey, "getPublic(...)");
        return publicKey;
    }

    public final PublicKey parsePublicKey(String b64) throws NoSuchAlgorithmException, InvalidKeySpecException {
        Intrinsics.checkNotNullParameter(b64, "s");
        KeyFactory keyFactory = KeyFactory.getInstance("EC");
        // The input is trimmed first, so surrounding spaces or newlines are tolerated; bad Base64
        // throws IllegalArgumentException, and bytes that are not a valid key throw
        // InvalidKeySpecException.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(StringsKt.trim(b64).toString(), Base64.NO_WRAP));
        PublicKey publicKeyGeneratePublic = keyFactory.generatePublic(keySpec);
        Intrinsics.checkNotNullExpressionValue(publicKeyGeneratePublic, "generatePublic(...)");
        return publicKeyGeneratePublic;
    }
}

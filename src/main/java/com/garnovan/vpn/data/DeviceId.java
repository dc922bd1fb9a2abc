/*
 * Returns one identifier per install, looked up in order from an in-memory cache, then the
 * "device_id" entry of the "garnovan" preferences, then the platform Android ID, then a random UUID
 * with dashes removed. Whatever is chosen is stored back to preferences and to the cache, so later
 * calls return the same value without reading system settings again.
 */
package com.garnovan.vpn.data;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

import kotlin.ResultKt;

import kotlin.Result.Failure;

public final class DeviceId {
    public static final int $stable = 8;
    /**
     * Volatile so that a value set by one thread is visible to the others.
     */
    private static volatile String cached;
    public static final DeviceId INSTANCE = new DeviceId();

    private DeviceId() {
    }

    public final String get(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String value = cached;
        if (value != null) {
            return value;
        }
        SharedPreferences sp = context.getSharedPreferences("garnovan", Context.MODE_PRIVATE);
        String id = null;
        String existing = sp.getString("device_id", null);
        if (existing != null) {
            cached = existing;
            return existing;
        }
        Object androidIdResult;
        try {
            androidIdResult = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Throwable e) {
            androidIdResult = ResultKt.createFailure(e);
        }
        // A read that throws is wrapped as Failure and becomes null here, which sends control to
        // the random UUID branch.
        String androidId = (String) (androidIdResult instanceof Failure ? null : androidIdResult);
        String uuid;
        if (androidId != null) {
            // Blank IDs and a known placeholder value are not usable as a device ID
            if (!StringsKt.isBlank(androidId) && !androidId.equals("9774d56d682e549c")) {
                id = androidId;
            }
            if (id == null) {
                uuid = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                id = StringsKt.replace(uuid, "-", "", false);
            }
        } else {
            uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
            id = StringsKt.replace(uuid, "-", "", false);
        }
        // The ID is left-padded with '0' to 32 characters before saving; apply() writes
        // asynchronously, so setting the cache keeps the next call independent of that write.
        String result = StringsKt.padStart(id, 32, '0');
        sp.edit().putString("device_id", result).apply();
        cached = result;
        return result;
    }
}

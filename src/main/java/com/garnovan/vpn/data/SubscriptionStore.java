/*
 * Persists subscriptions as a single JSON array string under key "list" in the "subscriptions"
 * preferences file. load parses that string and builds each entry through
 * Subscription.Companion.fromJson. If anything throws, load returns EmptyList.INSTANCE. save serializes every
 * entry with toJson and writes the whole array back, so each save replaces the previous list.
 */
package com.garnovan.vpn.data;

import N1.a_2;

import Q1.b_2;
import Q1.c_2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class SubscriptionStore {
    public static final int $stable = 8;
    private final SharedPreferences prefs;

    public SubscriptionStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is MODE_PRIVATE, so other apps cannot read this preferences file.
        this.prefs = context.getSharedPreferences("subscriptions", Context.MODE_PRIVATE);
    }

    public final List<Subscription> load() {
        try {
            // A missing key falls back to "[]", so the first load before any save yields no
            // entries.
            JSONArray array = new JSONArray(this.prefs.getString("list", "[]"));
            b_2 range = a_2.S(0, array.length());
            ArrayList<Subscription> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator it = range.iterator();
            while (((c_2) it).f) {
                int nextInt = ((c_2) it).nextInt();
                Subscription.Companion companion = Subscription.Companion;
                JSONObject jsonObject = array.getJSONObject(nextInt);
                Intrinsics.checkNotNullExpressionValue(jsonObject, "getJSONObject(...)");
                arrayList.add(companion.fromJson(jsonObject));
            }
            return arrayList;
        } catch (Exception unused) {
            return EmptyList.INSTANCE;
        }
    }

    public final void save(List<Subscription> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        JSONArray jsonArray = new JSONArray();
        Iterator<Subscription> it = list.iterator();
        while (it.hasNext()) {
            jsonArray.put(it.next().toJson());
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a load right after save already sees the new array.
        this.prefs.edit().putString("list", jsonArray.toString()).apply();
    }
}

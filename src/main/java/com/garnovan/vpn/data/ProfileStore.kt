package com.garnovan.vpn.data

import android.content.Context
import org.json.JSONArray

/**
 * Persists profiles as a single JSON array string under key "list" in the "profiles" preferences
 * file, in the form of [SubscriptionStore]: load parses every entry through Profile.fromJson and
 * yields an empty list if anything throws; save replaces the whole array.
 */
class ProfileStore(context: Context) {
    // MODE_PRIVATE, so other apps cannot read this preferences file.
    private val prefs = context.getSharedPreferences("profiles", Context.MODE_PRIVATE)

    fun load(): List<Profile> = try {
        val array = JSONArray(prefs.getString("list", "[]"))
        (0 until array.length()).map { Profile.fromJson(array.getJSONObject(it)) }
    } catch (_: Exception) {
        emptyList()
    }

    fun save(list: List<Profile>) {
        val array = JSONArray()
        list.forEach { array.put(it.toJson()) }
        // apply() updates the in-memory preferences at once, so a load right after sees the list.
        prefs.edit().putString("list", array.toString()).apply()
    }
}

/*
 * Three connection states, Disconnected, Connecting and Connected, with a cached entries list of
 * their values.
 */
package com.garnovan.vpn.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ConnState {
    Disconnected,
    Connecting,
    Connected;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

/*
 * Three connection states, Disconnected, Connecting and Connected, with a cached entries list of
 * their values.
 */
package com.garnovan.vpn.data;

import enums.EnumEntries;

import utils.CloseUtils;

public enum ConnState {
    Disconnected,
    Connecting,
    Connected;

    private static final EnumEntries $ENTRIES = CloseUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}

package com.garnovan.vpn.data

/**
 * Traffic counters, current speeds and connection duration in seconds.
 */
data class Stats(
    val bytesIn: Long = 0,
    val bytesOut: Long = 0,
    /** Receive speed. */
    val speedIn: Long = 0,
    /** Send speed. */
    val speedOut: Long = 0,
    val seconds: Long = 0,
)

package com.garnovan.vpn.data

/**
 * Step of the auto-recovery loop, one per status text (st_rec_*).
 */
enum class RecoveryStep { Checking, Searching, Refreshing, Offline, Denied, Expired, Waiting }

package com.garnovan.vpn.data

/**
 * Current step of the auto-recovery loop for one subscription.
 */
data class Recovery(
    val subId: String,
    val step: RecoveryStep,
    /** Time of the next retry in milliseconds; 0 by default. */
    val retryAtMs: Long = 0L,
    val detail: String? = null,
)

/*
 * Builds a one-line subscription status string from traffic counters and an expiry timestamp.
 */
package com.garnovan.vpn.ui

import com.garnovan.vpn.R
import com.garnovan.vpn.data.Str
import com.garnovan.vpn.data.Subscription
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Summary of traffic use and expiry date, or null when neither is known.
private fun subInfo(s: Subscription): String? {
    val parts = mutableListOf<String>()
    // Negative usedBytes omits traffic; totalBytes of zero or less shows only the used amount.
    if (s.usedBytes >= 0) parts += if (s.totalBytes > 0) Str.t(R.string.used_of, fmt(s.usedBytes), fmt(s.totalBytes)) else fmt(s.usedBytes)
    // expireAt holds seconds, so it is scaled to milliseconds for Date.
    if (s.expireAt > 0L) parts += Str.t(R.string.until_date, SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(s.expireAt * 1000)))
    return parts.takeIf { it.isNotEmpty() }?.joinToString(" · ")
}

/*
 * Compose pieces and text formatters for a VPN subscription list. SubscriptionCard holds no state
 * of its own: expansion, menu visibility, busy and refreshing flags all come in as parameters, and
 * every tap goes out through a callback, so the caller must flip those flags in response.
 * StatBlock lays out a label and its value. duration, fmt and recoveryStatus turn seconds, byte
 * counts and a recovery step into display strings. fmt looks up unit names through Str.t, while
 * recoveryStatus uses stringResource and so can only be called inside a composition.
 */
package com.garnovan.vpn.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garnovan.vpn.R
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.Recovery
import com.garnovan.vpn.data.RecoveryStep
import com.garnovan.vpn.data.Str
import com.garnovan.vpn.data.Subscription

// A small muted label above its value.
@Composable
fun StatBlock(label: String, value: String, align: Alignment.Horizontal = Alignment.Start) {
    // align lines the label and value up with each other inside the column, e.g. End for a
    // right-hand statistic.
    Column(horizontalAlignment = align) {
        Text(label, color = Muted, fontSize = 10.sp, fontWeight = FontWeight.Medium)
        Text(value, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * One subscription as a fixed-height card, tinted while [connected].
 */
@Composable
fun SubscriptionCard(
    subscription: Subscription,
    profiles: List<Profile>,
    pings: Map<String, Int>,
    connected: Boolean,
    active: Profile?,
    refreshing: Boolean,
    expanded: Boolean,
    menuOpen: Boolean,
    busy: Boolean,
    status: String? = null,
    onClick: () -> Unit,
    onPing: () -> Unit,
    onDelete: () -> Unit,
    onMenu: () -> Unit,
    onMenuDismiss: () -> Unit,
    onRefresh: () -> Unit,
    onEdit: () -> Unit,
    onToggleServers: () -> Unit,
    onShare: () -> Unit,
) {
    // Lowest known positive ping among the subscription's servers.
    val bestPing = profiles.mapNotNull { profile -> pings[profile.id]?.takeIf { it > 0 } }.minOrNull()
    // This summary is only shown when there is neither a status nor an active profile.
    val info = subInfo(subscription)
    // The label follows expanded, so the item reads as hide while the server list is open and as
    // show while it is closed.
    val toggleLabel = stringResource(if (expanded) R.string.hide_servers else R.string.show_servers)

    // The height is fixed at 74dp, which is why both text lines are cut to one line with an
    // ellipsis. When connected, the container (10% alpha) and the border (55% alpha) are both
    // tinted with the same Connected colour.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 3.dp)
            .height(74.dp),
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (connected) Connected.copy(alpha = 0.1f) else MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface,
        ),
        border = BorderStroke(
            1.dp,
            if (connected) Connected.copy(alpha = 0.55f) else MaterialTheme.colorScheme.outlineVariant,
        ),
    ) {
        // The whole row is the main tap target and ignores taps while busy. The ping badge and the
        // menu button have their own click handlers, which busy does not disable.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .clickable(enabled = !busy, onClick = onClick)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column whatever width the badge and menu button leave.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    subscription.name,
                    color = if (connected) Connected else Color.Unspecified,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The second line takes the first value that is not null: status, then the active
                // profile's name, then the subscription summary. For example, with status null and
                // an active profile named X, it shows X.
                Text(
                    status ?: active?.name ?: info,
                    color = Muted,
                    fontSize = 11.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Tapping the badge asks for a ping. bestPing is null when no server has a positive
            // result yet.
            Box(modifier = Modifier.clickable(onClick = onPing)) {
                PingBadge(bestPing)
            }
            Box {
                IconButton(onClick = onMenu) {
                    Icon(Icons.Default.MoreVert, contentDescription = null)
                }
                // The menu is driven only by menuOpen. No item calls onMenuDismiss itself, so the
                // callbacks decide whether the menu closes after a choice.
                DropdownMenu(expanded = menuOpen, onDismissRequest = onMenuDismiss) {
                    DropdownMenuItem(
                        text = { Text(toggleLabel) },
                        onClick = onToggleServers,
                        leadingIcon = {
                            Icon(
                                if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                                contentDescription = null,
                            )
                        },
                    )
                    Row {
                        // Refresh is greyed out while refreshing is true; edit, share and delete
                        // stay enabled.
                        IconButton(onClick = onRefresh, enabled = !refreshing) {
                            Icon(Icons.Default.Refresh, contentDescription = null)
                        }
                        IconButton(onClick = onEdit) {
                            Icon(Icons.Default.Edit, contentDescription = null)
                        }
                        IconButton(onClick = onShare) {
                            Icon(Icons.Default.Share, contentDescription = null)
                        }
                        IconButton(onClick = onDelete) {
                            Icon(Icons.Default.Delete, contentDescription = null)
                        }
                    }
                }
            }
        }
    }
}

// Seconds as hh:mm:ss.
fun duration(seconds: Long): String =
    String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)

// Byte count with a localized unit.
fun fmt(bytes: Long): String {
    // The thresholds are binary: 1073741824 is 1024³. So 1536 bytes reads as 1.50 with the KB
    // unit. String.format uses the default locale, so the decimal separator follows the device.
    if (bytes >= 1073741824L) {
        return String.format("%.2f %s", bytes / 1.073741824E09, Str.t(R.string.unit_gb))
    }
    if (bytes >= 1048576L) {
        return String.format("%.2f %s", bytes / 1.048576E06, Str.t(R.string.unit_mb))
    }
    if (bytes >= 1024L) {
        return String.format("%.2f %s", bytes / 1024.0, Str.t(R.string.unit_kb))
    }
    // Below 1024, the count is printed as a whole number with no decimals; 1023 stays 1023 with
    // the byte unit.
    return bytes.toString() + " " + Str.t(R.string.unit_b)
}

// Text for the current recovery step, or null when there is none.
@Composable
fun recoveryStatus(recovery: Recovery?, now: Long): String? = when (recovery?.step) {
    // A null recovery makes recovery?.step null, so no status text is shown.
    null -> null
    RecoveryStep.Checking -> stringResource(R.string.st_rec_checking)
    RecoveryStep.Searching -> stringResource(R.string.st_rec_searching)
    RecoveryStep.Refreshing -> stringResource(R.string.st_rec_refreshing)
    RecoveryStep.Offline -> stringResource(R.string.st_rec_offline)
    // The recovery detail fills the message placeholder, and a generic 401/403 label is used when
    // the detail is absent.
    RecoveryStep.Denied -> stringResource(R.string.st_rec_denied, recovery.detail ?: "HTTP 401/403")
    RecoveryStep.Expired -> stringResource(R.string.st_rec_expired)
    RecoveryStep.Waiting -> {
        // This gives the whole seconds left until retryAtMs, so now must be on the same
        // millisecond clock. A deadline already in the past is clamped to zero rather than shown
        // as negative.
        var left = (recovery.retryAtMs - now) / 1000
        if (left < 0L) {
            left = 0L
        }
        // The time is shown as minutes and zero-padded seconds, so 125 seconds left becomes 2:05.
        // Minutes are not capped at 59: 3700 seconds shows as 61:40.
        stringResource(R.string.st_rec_waiting, String.format("%d:%02d", left / 60, left % 60))
    }
}

/*
 * Renders the rows of the record list. SMS and call records go through CodeRecordItem and app
 * notifications through AppNotificationItem, and both funnel into the private RecordRow, which
 * owns the layout, the click routing and the copy button. Package icons arrive as a prebuilt map
 * of RecordPackageIcon keyed by package name, so rows only look them up and fall back to a vector
 * icon on a miss. The RECORD_TAB constants tell CodeRecordItem which tab it is on, and only the
 * code tab lets a code through.
 */
package io.github.dalbetor.relay.ui.record

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.outlined.Call
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Sms
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.WorkspaceListItem
import io.github.dalbetor.uikit.surface.pageSurfaceColor
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.AppColorRole
import io.github.dalbetor.uikit.theme.appColor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The icon of one package, loaded once for all the record rows that show it. */
@Immutable
class RecordPackageIcon(val bitmap: ImageBitmap)

/** The record tabs, in their order: codes, plain SMS, app notifications, calls. */
internal const val RECORD_TAB_CODE = 0
internal const val RECORD_TAB_PLAIN = 1
internal const val RECORD_TAB_APP_NOTIFY = 2
internal const val RECORD_TAB_CALL_NOTIFY = 3

/**
 * Builds a new formatter on every call, giving a fixed 24-hour year-month-day then
 * hours:minutes:seconds layout in the default locale and time zone.
 */
internal fun formatRecordTime(time: Long): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))

/**
 * An SMS or call record: the icon of the default SMS (or, for a call, dialer) app, the sender,
 * the body and the time; on the code tab the code with a copy button.
 */
@Composable
internal fun CodeRecordItem(
    msg: SmsMsg,
    recordTab: Int,
    defaultSmsPackage: String,
    defaultDialerPackage: String,
    selectionMode: Boolean,
    isSelected: Boolean,
    recordIcons: Map<String, RecordPackageIcon>,
    modifier: Modifier = Modifier,
    onSelect: (() -> Unit)? = null,
    onCopyCode: () -> Unit,
    onActivateSelection: (() -> Unit)? = null,
    onShowDetail: () -> Unit,
) {
    // Calls are drawn with the default dialer's icon and a phone vector; every other msgType
    // reaching this function, SMS included, uses the default SMS app's icon and an SMS vector.
    val isCall = msg.msgType == SmsMsg.MSG_TYPE_CALL_NOTIFY
    val iconPackage = if (isCall) defaultDialerPackage else defaultSmsPackage
    // A blank contact name falls back to the sender, and a null sender to empty text. The code is
    // dropped on every tab but RECORD_TAB_CODE, which also removes the code line and the copy
    // button.
    RecordRow(
        headline = msg.contactName.ifBlank { msg.sender.orEmpty() },
        body = msg.body.orEmpty(),
        time = msg.date,
        code = msg.smsCode.takeIf { recordTab == RECORD_TAB_CODE },
        icon = recordIcons[iconPackage],
        fallbackIcon = if (isCall) Icons.Outlined.Call else Icons.Outlined.Sms,
        selectionMode = selectionMode,
        isSelected = isSelected,
        modifier = modifier,
        onSelect = onSelect,
        onCopyCode = onCopyCode,
        onActivateSelection = onActivateSelection,
        onShowDetail = onShowDetail,
    )
}

/**
 * An app-notification record: the app's icon and label, the notification text and time, and the
 * code with a copy button when one was found.
 */
@Composable
internal fun AppNotificationItem(
    msg: SmsMsg,
    selectionMode: Boolean,
    isSelected: Boolean,
    packageLabels: Map<String, String>,
    recordIcons: Map<String, RecordPackageIcon>,
    modifier: Modifier = Modifier,
    onSelect: (() -> Unit)? = null,
    onCopyCode: () -> Unit,
    onActivateSelection: (() -> Unit)? = null,
    onShowDetail: () -> Unit,
) {
    val packageName = msg.packageName.orEmpty()
    // Headline order is the app's label from packageLabels, then the sender, then the raw package
    // name, which is empty when packageName was null. Unlike CodeRecordItem, the code is passed on
    // every tab.
    RecordRow(
        headline = packageLabels[packageName] ?: msg.sender ?: packageName,
        body = msg.body.orEmpty(),
        time = msg.date,
        code = msg.smsCode,
        icon = recordIcons[packageName],
        fallbackIcon = Icons.Outlined.Notifications,
        selectionMode = selectionMode,
        isSelected = isSelected,
        modifier = modifier,
        onSelect = onSelect,
        onCopyCode = onCopyCode,
        onActivateSelection = onActivateSelection,
        onShowDetail = onShowDetail,
    )
}

/**
 * Shared row body for both record kinds: icon, headline, optional code, body and time, with
 * selection state handed to WorkspaceListItem.
 */
@Composable
private fun RecordRow(
    headline: String,
    body: String,
    time: Long,
    code: String?,
    icon: RecordPackageIcon?,
    fallbackIcon: ImageVector,
    selectionMode: Boolean,
    isSelected: Boolean,
    modifier: Modifier,
    onSelect: (() -> Unit)?,
    onCopyCode: () -> Unit,
    onActivateSelection: (() -> Unit)?,
    onShowDetail: () -> Unit,
) {
    // In selection mode a tap toggles the row; otherwise it opens the detail.
    val onClick = if (selectionMode && onSelect != null) onSelect else onShowDetail
    // With selectionMode on but no onSelect, a tap still opens the detail. The checkbox's new
    // value is ignored and any change just calls onSelect, so toggling is left to the caller; with
    // no onSelect there is no change handler at all.
    WorkspaceListItem(
        modifier = modifier,
        backgroundColor = pageSurfaceColor(),
        onClick = onClick,
        onLongClick = onActivateSelection,
        leading = {
            if (icon != null) {
                Image(bitmap = icon.bitmap, contentDescription = null, modifier = Modifier.size(40.dp))
            } else {
                AppIcon(fallbackIcon, contentDescription = null, modifier = Modifier.size(40.dp))
            }
        },
        trailing = if (!code.isNullOrBlank() && !selectionMode) {
            {
                // The copy button exists only for a non-blank code outside selection mode; in
                // every other case trailing is null.
                AppIconButton(onClick = onCopyCode) {
                    AppIcon(Icons.Default.ContentCopy, contentDescription = stringResource(R.string.action_copy))
                }
            }
        } else {
            null
        },
        checked = isSelected,
        selectionMode = selectionMode,
        onCheckedChange = onSelect?.let { select -> { _: Boolean -> select() } },
    ) {
        AppText(headline, role = AppTextRole.Subtitle, maxLines = 1)
        if (!code.isNullOrBlank()) {
            // The code line stays visible in selection mode; only its copy button goes.
            AppText(code, role = AppTextRole.Title, color = appColor(AppColorRole.Primary))
        }
        AppText(body, role = AppTextRole.Body, maxLines = 2)
        // The time is formatted anew on each recomposition through formatRecordTime.
        AppText(formatRecordTime(time), role = AppTextRole.Footnote, color = appColor(AppColorRole.OnSurfaceVariant))
    }
}

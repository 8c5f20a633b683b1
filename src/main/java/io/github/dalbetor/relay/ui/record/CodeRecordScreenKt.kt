/*
 * Builds the records page from the view model's smsMsgList flow. Records are split into four tabs
 * and shown in a lazy list, with swipe delete and undo, multi-select copy and delete, sharing of
 * the tab, and a detail dialog. The page reports itself active to the view model while it is
 * composed. Labels and icons are loaded for every package named by a record, plus the default SMS
 * and dialer apps, and fed to RecordSplitItemContent. Selection lives in selectedIds and is
 * cleared by back, a tab change, copy or delete, and currentUiKitStyle picks the Miuix or Material
 * scaffold.
 */
@file:JvmName("CodeRecordScreenKt")

package io.github.dalbetor.relay.ui.record

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.telecom.TelecomManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.android.platform.icon.AppIconEncoder
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.ui.common.AppIconCache
import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.uikit.foundation.LocalSnackbarHostState
import io.github.dalbetor.uikit.surface.AppAlertDialog
import io.github.dalbetor.uikit.surface.AppFilterChip
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.surface.AppTextButton
import io.github.dalbetor.uikit.surface.WorkspaceEmptyState
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.AppColorRole
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.appColor
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.compose.viewmodel.koinViewModel

/**
 * The records page: the records of one tab (codes, plain SMS, app notifications, calls), a detail
 * dialog, multi-select copy and delete, and swipe-to-delete with undo.
 */
@Composable
fun CodeRecordScreen(
    onBack: (() -> Unit)? = null,
    viewModel: CodeRecordViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val snackbarHostState = LocalSnackbarHostState.current
    val scope = rememberCoroutineScope()
    // setPageActive(true) runs on entering composition. The returned PageActiveDisposable, built
    // with the view model, is disposed when the screen leaves composition or the view model
    // changes.
    DisposableEffect(viewModel) {
        viewModel.setPageActive(true)
        PageActiveDisposable(true, viewModel)
    }
    val records by viewModel.smsMsgList.collectAsState()
    // rememberSaveable keeps the chosen tab across configuration changes. Selection uses plain
    // remember and is not kept.
    var recordTab by rememberSaveable { mutableIntStateOf(RECORD_TAB_CODE) }
    // Recomputed only when the records or the tab change, and filter keeps the order of records.
    val items = remember(records, recordTab) { records.filter { recordTabOf(it) == recordTab } }
    var selectedIds by remember { mutableStateOf(emptySet<Any>()) }
    val isSelecting = selectedIds.isNotEmpty()
    var detail by remember { mutableStateOf<SmsMsg?>(null) }
    // Computed once while the screen stays composed. A missing default becomes an empty string,
    // which the blank filter below drops.
    val defaultSmsPackage = remember { AppIconEncoder.resolveDefaultSmsPackage(context).orEmpty() }
    // Both a missing TelecomManager and a missing default dialer fall back to an empty string.
    val defaultDialerPackage = remember {
        context.getSystemService(TelecomManager::class.java)?.defaultDialerPackage.orEmpty()
    }
    // Collects each distinct non-blank package: those named by records plus the two defaults. The
    // defaults get labels and icons even when no record names them.
    val packages = remember(records, defaultSmsPackage, defaultDialerPackage) {
        (records.mapNotNull { it.packageName } + defaultSmsPackage + defaultDialerPackage)
            .filter { it.isNotBlank() }
            .toSet()
    }
    // produceState starts from an empty map and restarts when packages changes. Label lookups run
    // on Dispatchers.IO, and packages that are not installed are left out of the map.
    val packageLabels by produceState(emptyMap<String, String>(), packages) {
        value = withContext(Dispatchers.IO) { packages.mapNotNull { pkg -> packageLabel(context, pkg)?.let { pkg to it } }.toMap() }
    }
    val iconPx = with(androidx.compose.ui.platform.LocalDensity.current) { 40.dp.roundToPx() }
    // Icons load in the producer's own coroutine without a dispatcher switch. Packages for which
    // AppIconCache returns null get no entry, and a new iconPx loads them again at the new size.
    val recordIcons by produceState(emptyMap<String, RecordPackageIcon>(), packages, iconPx) {
        value = packages.mapNotNull { pkg ->
            AppIconCache.load(context, pkg, iconPx)?.let { pkg to RecordPackageIcon(it.asImageBitmap()) }
        }.toMap()
    }
    val listState = rememberLazyListState()
    // While anything is selected, back clears the selection instead of leaving the page.
    BackHandler(enabled = isSelecting) { selectedIds = emptySet() }

    // Keeps the order of items. A record with a null id matches a selected 0L.
    val selectedRecords = items.filter { (it.id ?: 0L) in selectedIds }
    // Toggles between all and none. If the selection count equals the tab size it clears,
    // otherwise it selects every id in the tab: 3 of 5 becomes 5, and 5 of 5 becomes none. Records
    // without an id are not added here.
    val onSelectAll = {
        selectedIds = if (selectedIds.size == items.size) emptySet() else items.mapNotNull { it.id }.toSet()
    }
    // Copies the selected records in list order, separated by blank lines, then ends selection.
    val onCopy = {
        copyText(context, selectedRecords.joinToString("\n\n") { recordText(it) })
        selectedIds = emptySet()
    }
    // deleteList is captured before the selection clears, so the snackbar gets exactly the removed
    // records for undo. The trailing Unit makes the lambda's type () -> Unit rather than returning
    // the launched Job.
    val onDelete = {
        val deleteList = selectedRecords
        selectedIds = emptySet()
        viewModel.deleteSmsMsgList(deleteList)
        scope.launch { showRemovedItemsSnackbar(snackbarHostState, context, deleteList, viewModel) }
        Unit
    }
    // Shares every record of the current tab, not just the selection, through a chooser.
    // FLAG_ACTIVITY_NEW_TASK allows the start from a context that may not be an activity.
    val onShare = {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, items.joinToString("\n\n") { recordText(it) })
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
    val isMiuix = currentUiKitStyle() == UiKitStyle.Miuix
    // Row actions report back only through these callbacks into the state above. Toggling treats a
    // null id as 0L, and a long press adds the given id to start selection.
    val rowContent = RecordSplitItemContent(
        items = items,
        selectedIds = selectedIds,
        isSelectionMode = isSelecting,
        onToggleSelection = { msg ->
            val id: Any = msg.id ?: 0L
            selectedIds = if (id in selectedIds) selectedIds - id else selectedIds + id
        },
        onShowDetail = { msg -> detail = msg },
        packageLabels = packageLabels,
        recordIcons = recordIcons,
        recordTab = recordTab,
        defaultSmsPackage = defaultSmsPackage,
        defaultDialerPackage = defaultDialerPackage,
        isActive = true,
        onDelete = { msg ->
            viewModel.deleteSmsMsgList(listOf(msg))
            scope.launch { showDeleteUndoSnackbar(snackbarHostState, context, viewModel, msg) }
        },
        isMiuix = isMiuix,
        onCopyCode = { msg -> copyText(context, msg.smsCode.orEmpty()) },
        onActivateSelection = { id -> selectedIds = selectedIds + id },
    )
    val title = stringResource(R.string.pref_code_records_title)
    // A tab change also clears selection, because selectedRecords only looks at the current tab's
    // items.
    val tabs: @Composable () -> Unit = {
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            RECORD_TAB_TITLES.forEachIndexed { index, titleRes ->
                AppFilterChip(
                    label = stringResource(titleRes),
                    selected = recordTab == index,
                    onClick = {
                        recordTab = index
                        selectedIds = emptySet()
                    },
                )
            }
        }
    }
    // Both scaffolds use this body. The scaffold's modifier is applied only to the list, while the
    // empty state gets just the padding.
    val content: @Composable (PaddingValues, Modifier) -> Unit = { contentPadding, modifier ->
        if (items.isEmpty()) {
            Column(Modifier.padding(contentPadding)) {
                WorkspaceEmptyState(
                    title = stringResource(RECORD_TAB_EMPTY[recordTab]),
                    subtitle = stringResource(R.string.record_empty_summary),
                    icon = { composeEmptyStateIcon() },
                )
            }
        } else {
            LazyColumn(modifier = modifier.fillMaxSize(), state = listState, contentPadding = contentPadding) {
                // Each row is keyed by its record id, or by its index when the id is null.
                items(items.size, key = { index -> items[index].id ?: index }) { index ->
                    rowContent(this, index)
                }
            }
        }
    }
    // Both scaffolds get the same callbacks under different names, with no chrome state and zero
    // bottom padding.
    if (isMiuix) {
        CodeRecordScreenMiuix(
            title = title,
            isSelecting = isSelecting,
            onBack = onBack,
            onSelectAll = onSelectAll,
            onCopy = onCopy,
            onDelete = onDelete,
            onShare = onShare,
            topBarContent = tabs,
            state = null,
            listState = listState,
            bottomPadding = 0.dp,
            content = content,
        )
    } else {
        CodeRecordScreenMaterial(
            title = title,
            isMultiSelecting = isSelecting,
            onBackOrExit = onBack,
            onSelectAll = onSelectAll,
            onDelete = onDelete,
            onCopy = onCopy,
            onShare = onShare,
            selectedTitle = tabs,
            topBarChromeState = null,
            listState = listState,
            contentBottomPadding = 0.dp,
            content = content,
        )
    }
    // Copy in the detail dialog takes the code when there is one, otherwise the whole body, and
    // leaves the dialog open.
    detail?.let { msg ->
        RecordDetailDialog(msg, packageLabels, onCopy = { copyText(context, msg.smsCode ?: msg.body.orEmpty()) }, onDismiss = { detail = null })
    }
}

/**
 * Positions 0 to 3 are tab numbers. The chips store their index in recordTab, while recordTabOf
 * returns the RECORD_TAB_ constants, so those constants must equal these positions, and
 * RECORD_TAB_EMPTY follows the same order.
 */
private val RECORD_TAB_TITLES = listOf(
    R.string.records_column_code_short_title,
    R.string.records_column_plain_short_title,
    R.string.records_column_app_notify_short_title,
    R.string.records_column_call_notify_short_title,
)

private val RECORD_TAB_EMPTY = listOf(
    R.string.records_column_code_empty,
    R.string.records_column_plain_empty,
    R.string.records_column_app_notify_empty,
    R.string.records_column_call_notify_empty,
)

/** App notifications and calls have their own tabs; SMS go to the code tab when a code was found. */
private fun recordTabOf(msg: SmsMsg): Int = when (msg.msgType) {
    // Any type other than app or call notify is treated as an SMS. An SMS whose smsCode is null or
    // only spaces lands in the plain tab.
    SmsMsg.MSG_TYPE_APP_NOTIFY -> RECORD_TAB_APP_NOTIFY
    SmsMsg.MSG_TYPE_CALL_NOTIFY -> RECORD_TAB_CALL_NOTIFY
    else -> if (msg.smsCode.isNullOrBlank()) RECORD_TAB_PLAIN else RECORD_TAB_CODE
}

/**
 * The first line holds the sender and time separated by two spaces, and the second line holds the
 * body. A null sender or body becomes empty text.
 */
private fun recordText(msg: SmsMsg): String =
    "${msg.sender.orEmpty()}  ${formatRecordTime(msg.date)}\n${msg.body.orEmpty()}"

/**
 * Nothing is copied when the clipboard service is unavailable, and the clip has no label.
 */
private fun copyText(context: Context, text: String) {
    context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(null, text))
}

/**
 * Returns null for a package that is not installed, so the label map simply leaves it out.
 */
private fun packageLabel(context: Context, packageName: String): String? = try {
    val pm = context.packageManager
    pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
} catch (_: PackageManager.NameNotFoundException) {
    null
}

/**
 * Close is the confirm button and Copy sits in the dismiss slot. The title shows the contact name,
 * or the sender when the name is blank.
 */
@Composable
private fun RecordDetailDialog(
    msg: SmsMsg,
    packageLabels: Map<String, String>,
    onCopy: () -> Unit,
    onDismiss: () -> Unit,
) {
    AppAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { AppTextButton(stringResource(R.string.action_close), onDismiss) },
        dismissButton = { AppTextButton(stringResource(R.string.action_copy), onCopy) },
        title = { AppText(msg.contactName.ifBlank { msg.sender.orEmpty() }, role = AppTextRole.Title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                DetailLine(R.string.detail_sender, msg.sender.orEmpty())
                // The app line appears only for records with a package. It shows the loaded label,
                // or the package name when no label was found.
                msg.packageName?.let { DetailLine(R.string.detail_app, packageLabels[it] ?: it) }
                DetailLine(R.string.detail_content, msg.body.orEmpty())
                DetailLine(R.string.detail_time, formatRecordTime(msg.date))
                DetailLine(R.string.detail_forward_status, stringResource(forwardStatusText(msg.forwardStatus)))
                // The forward message line appears only when one is stored.
                msg.forwardMessage?.let { DetailLine(R.string.detail_forward_message, it) }
            }
        },
    )
}

/**
 * Same layout as HitDetailLine: a muted footnote label over the value in body text.
 */
@Composable
private fun DetailLine(labelRes: Int, value: String) {
    Column {
        AppText(stringResource(labelRes), role = AppTextRole.Footnote, color = appColor(AppColorRole.OnSurfaceVariant))
        AppText(value, role = AppTextRole.Body)
    }
}

/**
 * Any status other than the four known constants maps to the none text.
 */
private fun forwardStatusText(status: Int): Int = when (status) {
    SmsMsg.FORWARD_STATUS_SUCCESS -> R.string.forward_status_success
    SmsMsg.FORWARD_STATUS_FAILED -> R.string.forward_status_failed
    SmsMsg.FORWARD_STATUS_PARTIAL -> R.string.forward_status_partial
    SmsMsg.FORWARD_STATUS_BLOCKED -> R.string.forward_status_blocked
    else -> R.string.forward_status_none
}

@Composable
private fun composeClearDialogTitle() {
    AppText(stringResource(R.string.record_clear_dialog_title))
}

/**
 * A 64 dp muted inbox icon for the empty state, with no content description.
 */
@Composable
private fun composeEmptyStateIcon() {
    AppIcon(
        Icons.Outlined.Inbox,
        contentDescription = null,
        modifier =
            Modifier.size(64.dp),
        tint = appColor(AppColorRole.OnSurfaceVariant),
    )
}

/*
 * Shows the newest SMS blacklist hits from MessageRecordRepository and lets the user delete one
 * with undo, clear all with undo, read one in a detail dialog, or open the records.
 * BlacklistHitListScreen collects the repository flow into hits and builds one list body. It hands
 * that body to the Miuix or the Material scaffold, chosen by currentUiKitStyle. Two pieces of
 * state, showClearDialog and detailHit, decide which dialog is drawn after the scaffold, and each
 * dialog closes itself before its delete work starts. The private composables below supply the
 * dialog texts, the buttons and a block icon that is built once and then kept at file level.
 */
@file:JvmName("BlacklistHitListScreenKt")

package io.github.dalbetor.relay.ui.record

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData
import io.github.dalbetor.relay.engine.service.MessageRecordRepository
import io.github.dalbetor.uikit.foundation.LocalSnackbarHostState
import io.github.dalbetor.uikit.surface.AppAlertDialog
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.surface.WorkspaceEmptyState
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.AppColorRole
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.appColor
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/** How many of the newest hits the page shows. */
private const val BLACKLIST_HIT_LIMIT = 500

/**
 * The SMS blacklist hits, newest first: swipe one away (with undo), open one in detail, clear all
 * (with undo), or go to the records.
 */
@Composable
fun BlacklistHitListScreen(
    onBack: () -> Unit,
    onOpenRecords: () -> Unit,
    repository: MessageRecordRepository = koinInject(),
) {
    val context = LocalContext.current
    val snackbarHostState = LocalSnackbarHostState.current
    val scope = rememberCoroutineScope()
    // The flow is created once per repository instance, so recomposition does not restart the
    // query. Until the first emission, hits is an empty list, so the empty state can show briefly
    // even when hits exist.
    val hits by remember(repository) { repository.observeSmsBlacklistHits(BLACKLIST_HIT_LIMIT) }
        .collectAsState(initial = emptyList())
    val listState = rememberLazyListState()
    val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) }
    // The default SMS icon stays null until loadBlacklistHitIcon returns inside the LaunchedEffect
    // below.
    val defaultSmsIcon = remember { mutableStateOf<Bitmap?>(null) }
    // 40 dp rounded to whole pixels for the current density, e.g. 120 px at density 3.0. The
    // effect is keyed on this value, so a density change loads the icon again at the new size.
    val iconPx = with(LocalDensity.current) { 40.dp.roundToPx() }
    LaunchedEffect(iconPx) { defaultSmsIcon.value = loadBlacklistHitIcon(context, iconPx) }
    // Holds the hit whose detail dialog is open, and null means no dialog. The same state object
    // is shared with BlacklistHitListItemContent.
    val detailHit = remember { mutableStateOf<ReadSmsBlacklistHitData?>(null) }
    var showClearDialog by remember { mutableStateOf(false) }
    // Each delete runs in the screen's remembered coroutine scope, so the undo snackbar work is
    // cancelled when the screen leaves composition.
    val deleteAndUndo: (ReadSmsBlacklistHitData) -> Unit = { hit ->
        scope.launch { deleteBlacklistHitWithUndo(repository, hit, snackbarHostState, context) }
    }
    // The row content gets the same delete callback, icon state and detail state that the dialogs
    // below use.
    val itemContent = BlacklistHitListItemContent(hits, dateFormat, deleteAndUndo, defaultSmsIcon, detailHit)
    val title = stringResource(R.string.sms_blacklist_hit_list_title)
    // Both scaffolds use this same body: an empty state when there are no hits, otherwise a lazy
    // list drawn inside the padding the scaffold passes in.
    val content: @Composable (PaddingValues) -> Unit = { contentPadding ->
        if (hits.isEmpty()) {
            Column(Modifier.padding(contentPadding)) {
                WorkspaceEmptyState(
                    title = stringResource(R.string.sms_blacklist_hit_recent_empty),
                    subtitle = "",
                    icon = { composeBlockIcon() },
                )
            }
        } else {
            // listState is created outside this lambda and also handed to the scaffold, so the
            // scroll position lives across recompositions of the content.
            LazyColumn(modifier = Modifier.fillMaxSize(), state = listState, contentPadding = contentPadding) {
                // Rows are keyed by each hit's id, so a removed row's neighbours keep their own
                // item state. The ids must be unique within the list.
                items(
                    count = hits.size,
                    key = BlacklistHitListKeyLookup({ it.id }, hits),
                    contentType = BlacklistHitListTypeLookup(BlacklistHitListNoKey, hits),
                    itemContent = itemContent,
                )
            }
        }
    }
    // The two scaffolds take the same values under different names: onClear and clearList open the
    // same dialog, and canClear and showClearAction both come from hits being non-empty.
    if (currentUiKitStyle() == UiKitStyle.Miuix) {
        BlacklistHitListScreenMiuix(
            title = title,
            onBack = onBack,
            onClear = { showClearDialog = true },
            onExport = onOpenRecords,
            canClear = hits.isNotEmpty(),
            listState = listState,
            content = content,
        )
    } else {
        BlacklistHitListScreenMaterial(
            title = title,
            onBack = onBack,
            clearList = { showClearDialog = true },
            onOpenRecords = onOpenRecords,
            showClearAction = hits.isNotEmpty(),
            listState = listState,
            content = content,
        )
    }
    // Confirm sets showClearDialog to false before it launches the clear-with-undo work, so the
    // dialog is dismissed while the clear runs.
    if (showClearDialog) {
        AppAlertDialog(
            onDismissRequest = { showClearDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showClearDialog = false
                    scope.launch { clearSmsBlacklistHitsWithUndo(repository, snackbarHostState, context) }
                }) { composeDeleteButton() }
            },
            dismissButton = { TextButton(onClick = { showClearDialog = false }) { composeCloseButton() } },
            title = { composeClearDialogTitle() },
            text = { composeClearDialogMessage() },
        )
    }
    // The dialog shows the hit object stored in detailHit and does not follow later changes to
    // hits. Delete clears detailHit before calling deleteAndUndo, so the dialog closes as the
    // deletion and its undo snackbar start.
    detailHit.value?.let { hit ->
        AppAlertDialog(
            onDismissRequest = { detailHit.value = null },
            confirmButton = { TextButton(onClick = { detailHit.value = null }) { composeCloseButton() } },
            dismissButton = {
                TextButton(onClick = {
                    detailHit.value = null
                    deleteAndUndo(hit)
                }) { composeDeleteButton() }
            },
            title = { composeHitDetailTitle() },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    HitDetailLine(R.string.detail_sender, hit.sender.orEmpty())
                    HitDetailLine(R.string.sms_blacklist_hit_body, hit.body.orEmpty())
                    // Only the non-null parts are joined: type T and pattern P give "T · P", a
                    // null pattern leaves just "T", and both null give an empty value.
                    HitDetailLine(R.string.sms_blacklist_hit_match_label, listOfNotNull(hit.matchType, hit.pattern).joinToString(" · "))
                    HitDetailLine(R.string.sms_blacklist_hit_actions_label, stringResource(hitActionsRes(hit.actionDelete, hit.actionBlock)))
                    // This line appears only when a block reason is stored. The two known codes
                    // get localized text, and any other code is shown as stored.
                    hit.blockReason?.let { reason ->
                        HitDetailLine(
                            R.string.sms_blacklist_hit_block_reason_label,
                            when (reason) {
                                "blacklist" -> stringResource(R.string.sms_blacklist_hit_block_reason_blacklist)
                                "pref_block" -> stringResource(R.string.sms_blacklist_hit_block_reason_pref)
                                else -> reason
                            },
                        )
                    }
                    // Only the dispatch-intent source is translated, and any other source string
                    // is shown raw.
                    HitDetailLine(
                        R.string.sms_blacklist_hit_source,
                        if (hit.source == "sms_dispatch_intent") stringResource(R.string.sms_blacklist_hit_source_dispatch_intent) else hit.source,
                    )
                    HitDetailLine(R.string.sms_blacklist_hit_event_id, hit.eventId)
                    // createdAt goes through the remembered 24-hour pattern, so an afternoon time
                    // prints after the date as e.g. 14:05:09.
                    HitDetailLine(R.string.sms_blacklist_hit_created_at, dateFormat.format(hit.createdAt))
                }
            },
        )
    }
}

/** What the blacklist did with the SMS: delete it, block it, both or neither. */
private fun hitActionsRes(delete: Boolean, block: Boolean): Int = when {
    // The combined case is checked first so that two true flags do not stop at delete alone. Two
    // false flags fall through to the none text.
    delete && block -> R.string.sms_blacklist_hit_action_delete_and_block
    delete -> R.string.sms_blacklist_hit_action_delete
    block -> R.string.sms_blacklist_hit_action_block
    else -> R.string.sms_blacklist_hit_action_none
}

/**
 * Draws a muted footnote label above its value in body text, and an empty value still draws the
 * label.
 */
@Composable
private fun HitDetailLine(labelRes: Int, value: String) {
    Column {
        AppText(stringResource(labelRes), role = AppTextRole.Footnote, color = appColor(AppColorRole.OnSurfaceVariant))
        AppText(value, role = AppTextRole.Body)
    }
}

/** The block icon, built on first use and kept. */
private var cachedBlockIcon: ImageVector? = null

/**
 * The RowScope receiver means this can only be called inside a RowScope block, such as a button's content.
 */
@Composable
private fun RowScope.composeCloseButton() {
    AppText(stringResource(R.string.action_close))
}

/**
 * Like composeCloseButton, this needs a RowScope receiver, which the TextButton content lambdas in
 * the dialogs supply.
 */
@Composable
private fun RowScope.composeDeleteButton() {
    AppText(stringResource(R.string.action_delete))
}

// Built on first use and cached.
private val blockIcon: ImageVector
    get() {
        // The vector is built only once and later reads return the cached one, unless
        // cachedBlockIcon is set back to null.
        if (cachedBlockIcon != null) {
            return cachedBlockIcon!!
        }
        // A 24 by 24 viewport at 24 dp by default, so path coordinates map one-to-one onto dp at
        // that size.
        cachedBlockIcon =
            ImageVector.Builder(
                name = "Filled.Block",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
            ).apply {
                // The path is filled with opaque black and has no stroke, so the stroke width,
                // cap, join and miter settings do not affect the drawing.
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // The first subpath is a full circle of radius 10 around (12, 12), traced from
                    // the top point in four curve segments.
                    moveTo(12.0f, 2.0f)
                    curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                    reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                    reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                    close()
                    // Both inner shapes run opposite to the outer circle's direction, so NonZero
                    // filling turns them into holes. What is left is a ring crossed by a diagonal
                    // bar between the two straight edges.
                    moveTo(4.0f, 12.0f)
                    curveToRelative(0.0f, -4.42f, 3.58f, -8.0f, 8.0f, -8.0f)
                    curveToRelative(1.85f, 0.0f, 3.55f, 0.63f, 4.9f, 1.69f)
                    lineTo(5.69f, 16.9f)
                    curveTo(4.63f, 15.55f, 4.0f, 13.85f, 4.0f, 12.0f)
                    close()
                    moveTo(12.0f, 20.0f)
                    curveToRelative(-1.85f, 0.0f, -3.55f, -0.63f, -4.9f, -1.69f)
                    lineTo(18.31f, 7.1f)
                    curveTo(19.37f, 8.45f, 20.0f, 10.15f, 20.0f, 12.0f)
                    curveToRelative(0.0f, 4.42f, -3.58f, 8.0f, -8.0f, 8.0f)
                    close()
                }
            }.build()
        return cachedBlockIcon!!
    }

/**
 * Draws the cached block vector in the muted OnSurfaceVariant color, with 8 dp of padding below it
 * and no content description.
 */
@Composable
private fun composeBlockIcon() {
    AppIcon(
        blockIcon,
        contentDescription = null,
        modifier =
            Modifier.padding(bottom = 8.dp),
        tint = appColor(AppColorRole.OnSurfaceVariant),
    )
}

/**
 * Body text of the clear-all confirmation dialog.
 */
@Composable
private fun composeClearDialogMessage() {
    AppText(stringResource(R.string.sms_blacklist_hit_clear_dialog_message))
}

/**
 * Title of the single-hit detail dialog.
 */
@Composable
private fun composeHitDetailTitle() {
    AppText(stringResource(R.string.sms_blacklist_hit_detail_title))
}

/**
 * Title of the clear-all confirmation dialog.
 */
@Composable
private fun composeClearDialogTitle() {
    AppText(stringResource(R.string.sms_blacklist_hit_clear_dialog_title))
}

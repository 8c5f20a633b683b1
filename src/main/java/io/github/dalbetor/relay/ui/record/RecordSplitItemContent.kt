/*
 * Draws one row of the record list for a given index: in selection mode a plain row that toggles
 * selection, otherwise a row that can be swiped away to delete it. The list passes in its
 * LazyItemScope and the index, and the record's msgType chooses the app-notification or
 * code-record layout. Callbacks are passed down as lambdas or wrapped in small action objects
 * bound to the record. Deletion runs through swipeDismissEffect, which reruns whenever the dismiss
 * state or the active flag changes.
 */
package io.github.dalbetor.relay.ui.record

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxDefaults
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.uikit.surface.WorkspaceListDivider
import kotlinx.coroutines.CoroutineScope

/**
 * Inputs are fixed per instance, so any change to the list, the selection or a callback needs a
 * new instance.
 */
class RecordSplitItemContent(
    private val items: List<SmsMsg>,
    private val selectedIds: Set<Any>,
    private val isSelectionMode: Boolean,
    private val onToggleSelection: (SmsMsg) -> Unit,
    private val onShowDetail: (SmsMsg) -> Unit,
    private val packageLabels: Map<String, String>,
    private val recordIcons: Map<String, RecordPackageIcon>,
    private val recordTab: Int,
    private val defaultSmsPackage: String,
    private val defaultDialerPackage: String,
    private val isActive: Boolean,
    private val onDelete: (SmsMsg) -> Unit,
    private val isMiuix: Boolean,
    private val onCopyCode: (SmsMsg) -> Unit,
    private val onActivateSelection: (Long) -> Unit,
) {
    /**
     * Called for each visible index; the index must lie within items, or the lookup throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val smsMsg = items[index]
        // A null id is looked up as 0L, and because selectedIds holds Any, only Long values match:
        // an Int 5 in the set does not select a record with id 5L.
        val isSelected = selectedIds.contains(smsMsg.id ?: 0L)
        if (isSelectionMode) {
            // In selection mode a tap selects rather than copies, so copying is turned off with an
            // empty lambda, and animateItem comes from the item scope.
            if (smsMsg.msgType == 1) {
                AppNotificationItem(
                    msg = smsMsg,
                    selectionMode = true,
                    isSelected = isSelected,
                    onSelect = { onToggleSelection(smsMsg) },
                    onCopyCode = {},
                    onShowDetail = { onShowDetail(smsMsg) },
                    packageLabels = packageLabels,
                    recordIcons = recordIcons,
                    modifier = with(scope) { Modifier.animateItem() }
                )
            } else {
                // Code records also need the tab and the default SMS and dialer packages but take
                // no package labels.
                CodeRecordItem(
                    msg = smsMsg,
                    recordTab = recordTab,
                    defaultSmsPackage = defaultSmsPackage,
                    defaultDialerPackage = defaultDialerPackage,
                    selectionMode = true,
                    isSelected = isSelected,
                    onSelect = { onToggleSelection(smsMsg) },
                    onCopyCode = {},
                    onShowDetail = { onShowDetail(smsMsg) },
                    recordIcons = recordIcons,
                    modifier = with(scope) { Modifier.animateItem() }
                )
            }
        } else {
            // Outside selection mode rows can be swiped away to delete them. Not saveable: a record
            // brought back by undo, under the same key, starts settled again.
            val positionalThreshold = SwipeToDismissBoxDefaults.positionalThreshold
            // Keyed on the record id, so a row reused for a different record starts from a fresh
            // Settled state instead of one left over from a swipe.
            val dismissState = remember(smsMsg.id) {
                SwipeToDismissBoxState(SwipeToDismissBoxValue.Settled, positionalThreshold)
            }
            // Reruns when isActive or currentValue changes: a completed swipe moves currentValue
            // off Settled and this run deletes the record; if the page later becomes active with
            // the row still swiped, the delete happens then.
            LaunchedEffect(isActive, dismissState.currentValue) {
                swipeDismissEffect(smsMsg, dismissState, onDelete, isActive)
            }
            // Both directions use the same rule, and since this branch runs only outside selection
            // mode, it comes down to whether the page is active.
            SwipeToDismissBox(
                state = dismissState,
                enableDismissFromStartToEnd = recordRowDismissEnabled(isActive, isSelectionMode),
                enableDismissFromEndToStart = recordRowDismissEnabled(isActive, isSelectionMode),
                backgroundContent = { swipeBackground(dismissState) },
                content = {
                    swipeContent(
                        smsMsg = smsMsg,
                        onCopyCode = onCopyCode,
                        onActivateSelection = onActivateSelection,
                        onShowDetail = onShowDetail,
                        packageLabels = packageLabels,
                        recordIcons = recordIcons,
                        scope = scope,
                        recordTab = recordTab,
                        defaultSmsPackage = defaultSmsPackage,
                        defaultDialerPackage = defaultDialerPackage,
                    )
                }
            )
        }
        // The divider follows every row in both modes and is left out only when isMiuix is true.
        if (!isMiuix) {
            WorkspaceListDivider()
        }
    }
}

/** A row can be swiped away only on the active page and outside selection mode. */
internal fun recordRowDismissEnabled(isActive: Boolean, isSelectionMode: Boolean): Boolean =
    isActive && !isSelectionMode

/**
 * Runs inside the LaunchedEffect and passes its coroutine scope to DeleteAfterSwipeAction, which
 * does the active and Settled checks.
 */
internal suspend fun CoroutineScope.swipeDismissEffect(
    smsMsg: SmsMsg,
    dismissState: SwipeToDismissBoxState,
    onDelete: (SmsMsg) -> Unit,
    isActive: Boolean,
) {
    DeleteAfterSwipeAction(isActive, dismissState, onDelete, smsMsg).invoke(this)
}

/**
 * Paints the area revealed under a swiped row by handing this RowScope to
 * RecordSwipeBackgroundContent.
 */
@Composable
private fun RowScope.swipeBackground(dismissState: SwipeToDismissBoxState) {
    RecordSwipeBackgroundContent(dismissState).invoke(this)
}

/**
 * Foreground of the swipeable row, at full parent width, with each callback wrapped in an action
 * object bound to this record.
 */
@Composable
private fun swipeContent(
    smsMsg: SmsMsg,
    onCopyCode: (SmsMsg) -> Unit,
    onActivateSelection: (Long) -> Unit,
    onShowDetail: (SmsMsg) -> Unit,
    packageLabels: Map<String, String>,
    recordIcons: Map<String, RecordPackageIcon>,
    scope: LazyItemScope,
    recordTab: Int,
    defaultSmsPackage: String,
    defaultDialerPackage: String,
) {
    // Message type 1 is shown as an app notification, every other type as a code record.
    if (smsMsg.msgType != 1) {
        // The two false values fill the fifth and sixth parameters of CodeRecordItem by position.
        // Each wrapper is remembered per callback and record, so the row keeps the same handler
        // instance until one of them changes.
        CodeRecordItem(
            msg = smsMsg,
            recordTab = recordTab,
            defaultSmsPackage = defaultSmsPackage,
            defaultDialerPackage = defaultDialerPackage,
            false,
            false,
            recordIcons = recordIcons,
            modifier = with(scope) { Modifier.fillParentMaxWidth() },
            onCopyCode = remember(onCopyCode, smsMsg) { CopyCodeActionB(onCopyCode, smsMsg) },
            onActivateSelection = remember(onActivateSelection, smsMsg) {
                ActivateSelectionActionB(onActivateSelection, smsMsg)
            },
            onShowDetail = remember(onShowDetail, smsMsg) { ShowDetailActionD(onShowDetail, smsMsg) },
        )
    } else {
        // Here the two false values fill the second and third parameters by position, and, unlike
        // code records, this layout gets packageLabels but no tab or default packages.
        AppNotificationItem(
            msg = smsMsg,
            false,
            false,
            packageLabels = packageLabels,
            recordIcons = recordIcons,
            modifier = with(scope) { Modifier.fillParentMaxWidth() },
            onCopyCode = remember(onCopyCode, smsMsg) { CopyCodeAction(onCopyCode, smsMsg) },
            onActivateSelection = remember(onActivateSelection, smsMsg) {
                ActivateSelectionAction(onActivateSelection, smsMsg)
            },
            onShowDetail = remember(onShowDetail, smsMsg) { ShowDetailActionC(onShowDetail, smsMsg) },
        )
    }
}

package io.github.dalbetor.relay.ui.record

import android.graphics.Bitmap

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import io.github.dalbetor.smscode.db.entity.SmsMsg

/**
 * Row content for one record; it picks the item layout by message type and hands it handlers
 * already bound to this message.
 */
internal class RecordSplitItemContent(
    private val smsMsg: SmsMsg,
    private val onCopyCode: (SmsMsg) -> Unit,
    private val onActivateSelection: (Long) -> Unit,
    private val onShowDetail: (SmsMsg) -> Unit,
    private val packageLabels: Map<String, String>,
    private val recordIcons: Map<String, Bitmap>,
    private val lazyItemScope: LazyItemScope,
    private val recordTab: Int,
    private val defaultSmsPackage: String,
    private val defaultDialerPackage: String,
) : (@Composable RowScope.() -> Unit) {
    @Composable
    override fun invoke(scope: RowScope) {
            // Message type 1 is shown as an app notification, every other type as a code record.
            if (smsMsg.msgType != 1) {
                // The positional false arguments must stay in this order, after
                // defaultDialerPackage.
                CodeRecordItem(
                    smsMsg = smsMsg,
                    recordTab = recordTab,
                    defaultSmsPackage = defaultSmsPackage,
                    defaultDialerPackage = defaultDialerPackage,
                    false,
                    false,
                    recordIcons = recordIcons,
                    modifier = with(lazyItemScope) { Modifier.fillParentMaxWidth() },
                    onCopyCode = remember(onCopyCode, smsMsg) { CopyCodeActionB(onCopyCode, smsMsg) },
                    onActivateSelection = remember(onActivateSelection, smsMsg) {
                        ActivateSelectionActionB(onActivateSelection, smsMsg)
                    },
                    onShowDetail = remember(onShowDetail, smsMsg) { ShowDetailActionD(onShowDetail, smsMsg) },
                )
            } else {
                AppNotificationItem(
                    smsMsg = smsMsg,
                    false,
                    false,
                    packageLabels = packageLabels,
                    recordIcons = recordIcons,
                    modifier = with(lazyItemScope) { Modifier.fillParentMaxWidth() },
                    onCopyCode = remember(onCopyCode, smsMsg) { CopyCodeAction(onCopyCode, smsMsg) },
                    onActivateSelection = remember(onActivateSelection, smsMsg) {
                        ActivateSelectionAction(onActivateSelection, smsMsg)
                    },
                    onShowDetail = remember(onShowDetail, smsMsg) { ShowDetailActionC(onShowDetail, smsMsg) },
                )
            }
        }
}

/*
 * Shows the sender list screen and holds the helpers its rows use for dragging, priorities,
 * deletion and enabling. The screen collects the view model's senders and copies them into
 * displayedSenders, which rows reorder live during a drag; the stored list replaces that copy only
 * when no drag is active. The content is built once and passed to whichever style scaffold the
 * theme selects, with a snackbar host on top. The lazy list holds the type-gate section first,
 * then either the empty message or one keyed row per sender. The priority dialog opens whenever
 * priorityEditingSender is set.
 */
package io.github.dalbetor.relay.ui.sender

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.rememberSnackbarHostState
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import kotlinx.coroutines.CoroutineScope
import org.koin.compose.viewmodel.koinViewModel

/**
 * The sender list: the message-type and forward-type switches, then senders in priority order, drag to reorder, the switch enables (validated),
 * a swipe deletes with an undo countdown, the add button opens the type grid.
 */
@Composable
fun SenderListScreen(
    onBack: () -> Unit,
    onAddClick: () -> Unit,
    onEditClick: (Long) -> Unit,
    viewModel: SenderViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val snackbarHostState = rememberSnackbarHostState()
    // Collected as State, so helpers given this object read the current list, not a copy.
    val senders = viewModel.senderList.collectAsState()
    // Seeded once from the first value; later lists arrive only through the effect below.
    val displayedSenders = remember { mutableStateOf(senders.value) }
    // Non-null while a row is being dragged, which stops stored updates from overwriting the order
    // being dragged.
    val draggingSenderId = remember { mutableStateOf<Long?>(null) }
    val priorityEditingSender = remember { mutableStateOf<Sender?>(null) }
    // A drag keeps its own order until it ends; otherwise the list follows the stored one.
    LaunchedEffect(senders.value) {
        if (draggingSenderId.value == null) displayedSenders.value = senders.value
    }
    // Lets callbacks created in earlier compositions read the latest displayed order instead of
    // the list they captured.
    val latestDisplayedSenders = rememberUpdatedState(displayedSenders.value)
    val title = stringResource(R.string.sender_config_title)
    val addDescription = stringResource(R.string.sender_add_sender_content_description)
    // One content lambda serves both style scaffolds, so both show the same list and dialog.
    val content: @Composable (PaddingValues) -> Unit = { padding ->
        SenderListContent(
            padding, listState, viewModel, latestDisplayedSenders, senders, scope, onEditClick, context,
            draggingSenderId, displayedSenders, priorityEditingSender, snackbarHostState,
        )
    }
    Box(Modifier.fillMaxSize()) {
        when (currentUiKitStyle()) {
            UiKitStyle.Miuix -> SenderListScreenMiuix(title, onBack, onAddClick, addDescription, listState, content)
            UiKitStyle.Expressive -> SenderListScreenMaterial(title, onBack, onAddClick, addDescription, listState, content)
        }
        // Drawn after the scaffold inside the Box, so it sits above the list, at the bottom and
        // clear of the navigation bar.
        AppSnackbarHost(
            snackbarHostState,
            Modifier.align(Alignment.BottomCenter).navigationBarsPadding(),
            snackbar = senderSnackbar,
        )
    }
}

@Composable
private fun SenderListContent(
    padding: PaddingValues,
    listState: LazyListState,
    viewModel: SenderViewModel,
    latestDisplayedSenders: State<List<Sender>>,
    senders: State<List<Sender>>,
    scope: CoroutineScope,
    onEditClick: (Long) -> Unit,
    context: Context,
    draggingSenderId: MutableState<Long?>,
    displayedSenders: MutableState<List<Sender>>,
    priorityEditingSender: MutableState<Sender?>,
    snackbarHostState: AppSnackbarHostState,
) {
    val items = displayedSenders.value
    // The top padding adds 8 dp to the scaffold's top inset; the bottom padding is a fixed 160 dp
    // rather than taken from the scaffold.
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = 12.dp, end = 12.dp, top = padding.calculateTopPadding() + 8.dp, bottom = 160.dp,
        ),
    ) {
        // The type-gate section has a string key, which cannot clash with the Long sender ids.
        item(key = "type_gates") { SenderTypeGateSections(viewModel.settingsRepository) }
        if (items.isEmpty()) {
            item(key = "empty", content = senderEmptyMessage)
        } else {
            // Built once per composition of the list and shared by every row, which only passes in
            // its index.
            val itemContent = SenderListItemContent(
                items, viewModel, latestDisplayedSenders, senders, listState, scope, onEditClick, context,
                draggingSenderId, displayedSenders, priorityEditingSender, snackbarHostState,
            )
            // Keyed by sender id, so each row and its remembered swipe state follow the sender
            // when the order changes.
            items(items.size, key = { index -> items[index].id }) { index ->
                itemContent(this, index)
            }
        }
    }
    // If the sender is no longer displayed, indexOfFirst gives -1 and the dialog shows order 0;
    // confirm writes the priority of this one sender only.
    priorityEditingSender.value?.let { sender ->
        SenderPriorityDialog(
            sender = sender,
            displayIndex = items.indexOfFirst { it.id == sender.id },
            onDismiss = { priorityEditingSender.value = null },
            onConfirm = { priority ->
                viewModel.updateSenderPriorities(mapOf(sender.id to priority))
                priorityEditingSender.value = null
            },
        )
    }
}

/** The localized name of a sender type; an unknown code gets the unknown-type name. */
fun getSenderTypeName(context: Context, type: Int): String = context.getString(
    when (type) {
        // Codes 0 to 19 each have a name; for example, 8 gives the SMS sender name, and 20 or -1
        // gives the unknown-type name.
        0 -> R.string.sender_type_dingtalk_group_robot
        1 -> R.string.sender_type_email
        2 -> R.string.sender_type_bark
        3 -> R.string.sender_type_webhook
        4 -> R.string.sender_type_wework_robot
        5 -> R.string.sender_type_wework_agent
        6 -> R.string.sender_type_serverchan
        7 -> R.string.sender_type_telegram
        8 -> R.string.sender_type_sms
        9 -> R.string.sender_type_feishu
        10 -> R.string.sender_type_pushplus
        11 -> R.string.sender_type_gotify
        12 -> R.string.sender_type_dingtalk_inner_robot
        13 -> R.string.sender_type_feishu_app
        14 -> R.string.sender_type_url_scheme
        15 -> R.string.sender_type_socket
        16 -> R.string.sender_type_ntfy
        17 -> R.string.sender_type_yunhu
        18 -> R.string.sender_type_pushdeer
        19 -> R.string.sender_type_matrix
        else -> R.string.sender_type_unknown
    },
)

/** Icons of the sender list. */
internal object AppIcons {
    // Holds only the add icon.
    fun addFilterIcon(): ImageVector = Icons.Filled.Add
}

/** Starts a row drag: marks the sender as dragged, from zero offset. */
internal class DragStartAction(
    private val sender: Sender,
    private val draggingSenderId: MutableState<Long?>,
    private val dragOffset: MutableFloatState,
) : (Offset) -> Unit {
    /**
     * The touch position is ignored; each drag starts from this sender with the offset reset.
     */
    override fun invoke(start: Offset) = resetSenderDrag(sender, draggingSenderId, dragOffset)
}

/**
 * Moves the dragged sender one slot when the offset passes half the height of its row; returns
 * whether it moved.
 */
internal fun moveDraggedSender(
    listState: LazyListState,
    latestDisplayedSenders: State<List<Sender>>,
    displayedSenders: MutableState<List<Sender>>,
    draggingSenderId: Long,
    dragOffset: Float,
): Boolean {
    // Reads the latest displayed order, so successive moves within one drag build on each other.
    val list = latestDisplayedSenders.value
    val from = list.indexOfFirst { it.id == draggingSenderId }
    if (from < 0) return false
    // The row height comes from the visible layout; a dragged row that is not on screen makes no
    // move.
    val rowHeight = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == draggingSenderId }?.size ?: return false
    // One slot per call. With a 120 px row, an offset of 70 passes 60 and moves down unless the
    // row is last, -70 moves up unless it is first, and 50 makes no move.
    val to = when {
        dragOffset > rowHeight / 2f && from < list.lastIndex -> from + 1
        dragOffset < -rowHeight / 2f && from > 0 -> from - 1
        else -> return false
    }
    // Removes the row and reinserts it at the target, so [A, B, C] with A moved from 0 to 1
    // becomes [B, A, C].
    displayedSenders.value = list.toMutableList().apply { add(to, removeAt(from)) }
    return true
}

/** The first sender gets the highest priority. */
internal fun priorityMapForOrder(senders: List<Sender>): Map<Long, Int> =
    senders.mapIndexed { index, sender -> sender.id to senders.size - index }.toMap()

/** A swipe deletes the sender and offers undo. */
internal fun senderSwipeAction(
    viewModel: SenderViewModel,
    sender: Sender,
    scope: CoroutineScope,
    snackbarHostState: AppSnackbarHostState,
    context: Context,
): () -> Unit = { deleteSenderWithUndo(sender, viewModel, scope, snackbarHostState, context) }

/** The status switch: enabling is validated first. */
internal fun senderLongPressAction(
    sender: Sender,
    viewModel: SenderViewModel,
    scope: CoroutineScope,
    snackbarHostState: AppSnackbarHostState,
    context: Context,
): (Boolean) -> Unit = { enabled -> toggleSenderEnabled(viewModel, sender, scope, snackbarHostState, context, enabled) }

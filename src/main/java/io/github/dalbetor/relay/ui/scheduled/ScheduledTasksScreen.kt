/*
 * Shows the scheduled-task list from three ScheduledTaskViewModel flows (tasks, isLoading,
 * errorMessage) and hosts it in a frame picked by currentUiKitStyle. The list body is built once
 * as scheduledTasksBody. It is passed with the shared listState to the Miuix or Material frame, so
 * the frame's scroll controls act on the LazyColumn inside the body. Deleting takes two steps: the
 * trash button stores an id in taskToDelete, which opens a confirmation dialog, and every way out
 * of the dialog sets it back to null. The add action opens the config screen with id 0L, while
 * tapping a card opens it with that task's id.
 */
package io.github.dalbetor.relay.ui.scheduled

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.preference.AppSwitch
import io.github.dalbetor.uikit.surface.AppAlertDialog
import io.github.dalbetor.uikit.surface.AppCard
import io.github.dalbetor.uikit.surface.AppCircularProgressIndicator
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTextButton
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import org.koin.compose.viewmodel.koinViewModel

/**
 * 定时任务列表页
 *
 * 专有能力：Cron 展示、定时任务管理
 */
@Composable
fun ScheduledTasksScreen(
    onBack: () -> Unit,
    onNavigateToConfig: (Long) -> Unit,
    viewModel: ScheduledTaskViewModel = koinViewModel(),
) {
    // Each new emission of the task list recomposes the body lambda, which reads these delegated
    // values.
    val tasks by viewModel.tasks.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    // Holds the id of the task awaiting delete confirmation; null means no dialog is shown.
    var taskToDelete by remember { mutableStateOf<Long?>(null) }
    // Called below with a task and a completion callback when a switch is turned on.
    val promptPermissionsForTask = rememberScheduledTaskPermissionPrompter()
    // Created here rather than inside the body so the same state object reaches both the
    // LazyColumn and the style frame.
    val listState = rememberLazyListState()

    LaunchedEffect(errorMessage) {
        errorMessage?.let { }
    }

    // The frame calls this with its computed padding, which is applied once to the outer Box.
    val scheduledTasksBody: @Composable (PaddingValues) -> Unit = { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // Branches are checked in order, so loading wins: with isLoading true and three tasks,
            // only the spinner shows, and the empty text appears only when loading is false and
            // the list is empty.
            when {
                isLoading -> AppCircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                tasks.isEmpty() -> AppText(stringResource(R.string.scheduled_task_empty), modifier = Modifier.align(Alignment.Center))
                else -> {
                    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                        // Items are keyed by task id, so item state follows a task when the list
                        // reorders; contentType null puts every row in one type.
                        items(
                            count = tasks.size,
                            key = { index -> tasks[index].id },
                            contentType = { null },
                        ) { index ->
                            val task = tasks[index]
                            // A card tap passes the real task id, which is how the config screen
                            // tells an existing task from a new one opened with 0L.
                            AppCard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                onClick = { onNavigateToConfig(task.id) },
                            ) {
                                Row(
                                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                ) {
                                    // weight(1f) gives the text column all leftover width, which
                                    // keeps the switch and delete column at the right edge.
                                    Column(modifier = Modifier.weight(1f)) {
                                        AppText(task.name, role = AppTextRole.Subtitle)
                                        Spacer(modifier = Modifier.height(4.dp))
                                        // The cron expression is inserted into a localized format
                                        // string as it is stored, without parsing.
                                        AppText(
                                            stringResource(R.string.scheduled_task_line_cron, task.cronExpression),
                                            role = AppTextRole.Body,
                                        )
                                        // Only status 1 counts as enabled; any other value, such
                                        // as 0 or 2, shows the disabled label.
                                        AppText(
                                            stringResource(
                                                R.string.scheduled_task_line_sim_status,
                                                task.simSlot,
                                                if (task.status == 1) {
                                                    stringResource(R.string.scheduled_task_status_enabled)
                                                } else {
                                                    stringResource(R.string.scheduled_task_status_disabled)
                                                },
                                            ),
                                            role = AppTextRole.BodySmall,
                                        )
                                    }
                                    Column {
                                        // Both directions end in toggleTaskStatus(task.id) with an
                                        // empty callback; only switching on launches the
                                        // permission prompt first.
                                        AppSwitch(
                                            checked = task.status == 1,
                                            onCheckedChange = {
                                                // Enabling a task first asks for the permissions it needs
                                                if (it) {
                                                    // A copy marked enabled is passed, so the prompter
                                                    // gets the task in the state it is being switched
                                                    // to.
                                                    val taskToEnable = task.copy(status = 1)
                                                    promptPermissionsForTask(taskToEnable) {}
                                                }
                                                viewModel.toggleTaskStatus(task.id) {}
                                            },
                                        )
                                        // Setting the id opens the dialog below. Its confirm
                                        // button calls deleteTask with that id, and both onSuccess
                                        // and onError clear taskToDelete, so the dialog closes
                                        // whether or not deletion works; cancel and outside
                                        // dismissal also clear it.
                                        AppIconButton(onClick = { taskToDelete = task.id }) {
                                            AppText("🗑️")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        taskToDelete?.let { id ->
            AppAlertDialog(
                onDismissRequest = { taskToDelete = null },
                title = { renderDeleteDialogTitle() },
                text = { renderDeleteDialogMessage() },
                confirmButton = {
                    AppTextButton(
                        stringResource(R.string.action_delete),
                        onClick = {
                            viewModel.deleteTask(
                                id,
                                onError = {
                                    taskToDelete = null
                                },
                                onSuccess = {
                                    taskToDelete = null
                                },
                            )
                        },
                    )
                },
                dismissButton = {
                    AppTextButton(stringResource(R.string.cancel), onClick = { taskToDelete = null })
                },
            )
        }

        errorMessage?.let { message ->
            Snackbar(
                modifier = Modifier.padding(16.dp),
                action = {
                    AppTextButton(stringResource(R.string.action_close), onClick = { viewModel.clearError() })
                },
            ) {
                // The snackbar is drawn inline in the body rather than through a host, and stays
                // while errorMessage is non-null; its close action calls viewModel.clearError().
                AppText(message)
            }
        }
    }

    // The style decides only the surrounding frame; both branches get the same title, callbacks,
    // list state and body.
    val uiKitStyle = currentUiKitStyle()
    when (uiKitStyle) {
        // The add callback fixes the id at 0L, and the add-title string becomes the floating
        // button's content description inside the Miuix frame.
        UiKitStyle.Miuix -> ScheduledTasksScreenMiuix(
            stringResource(R.string.scheduled_task_list_title),
            onBack,
            { onNavigateToConfig(0L) },
            stringResource(R.string.scheduled_task_add_title),
            listState,
            scheduledTasksBody,
        )

        // The Expressive style gets the Material frame with the same arguments in the same order.
        UiKitStyle.Expressive -> ScheduledTasksScreenMaterial(
            stringResource(R.string.scheduled_task_list_title),
            onBack,
            { onNavigateToConfig(0L) },
            stringResource(R.string.scheduled_task_add_title),
            listState,
            scheduledTasksBody,
        )
    }
}

/**
 * Used as the delete confirmation dialog's title slot.
 */
@Composable
internal fun renderDeleteDialogTitle() {
    AppText(
        text = stringResource(R.string.scheduled_task_delete_dialog_title),
    )
}

/**
 * Used as the delete confirmation dialog's message slot.
 */
@Composable
internal fun renderDeleteDialogMessage() {
    AppText(
        text = stringResource(R.string.scheduled_task_delete_dialog_message),
    )
}

/**
 * Draws the delete icon with the localized action_delete description.
 */
@Composable
internal fun renderDeleteIcon() {
    AppIcon(
        imageVector = Icons.Default.Delete,
        contentDescription = stringResource(R.string.action_delete),
    )
}

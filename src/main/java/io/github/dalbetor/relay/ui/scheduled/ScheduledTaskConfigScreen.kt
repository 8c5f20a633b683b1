/*
 * Edits one scheduled SMS task held as separate states, one per form field plus an error state for
 * each checked field. An existing task is loaded once per task id and spread over those states,
 * and a simple cron of minute, hour and weekdays is turned back into weekday chips and a time.
 * Saving snapshots the states into ScheduledTaskFormState and lets buildScheduledTaskSaveDraft
 * check them and build the task. It then copies every error back into the form and stores the task
 * only when all checks pass. The debug section sends a test SMS from the same SIM, number and
 * content fields.
 */
package io.github.dalbetor.relay.ui.scheduled

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.model.ScheduledTask
import io.github.dalbetor.relay.mobilefeature.scheduled.ScheduledTaskCron
import io.github.dalbetor.relay.mobilefeature.scheduled.ScheduledTaskScheduler
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar
import io.github.dalbetor.uikit.preference.SectionCard
import io.github.dalbetor.uikit.preference.StateSwitchItem
import io.github.dalbetor.uikit.surface.AppFilterChip
import io.github.dalbetor.uikit.surface.AppSecondaryButton
import io.github.dalbetor.uikit.surface.AppSegmentedOption
import io.github.dalbetor.uikit.surface.AppSingleChoiceSegmentedSelector
import io.github.dalbetor.uikit.surface.AppTextField
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/**
 * Matches only the simple shape minute hour * * weekdays, where weekdays is a comma list of 0 to
 * 7; any other expression is edited as raw cron.
 */
private val SIMPLE_CRON = Regex("""(\d{1,2}) (\d{1,2}) \* \* ([0-7](?:,[0-7])*)""")
/**
 * The hour may have one or two digits and the minute exactly two; simpleCron checks the ranges.
 */
private val SIMPLE_TIME = Regex("""(\d{1,2}):(\d{2})""")

/**
 * The scheduled task editor: name, schedule (weekdays and a time, or a cron expression), SIM,
 * numbers, content and status; a task id of 0 creates a new task. Save checks the form, refuses an
 * invalid cron expression and goes back once the task is stored.
 */
@Composable
fun ScheduledTaskConfigScreen(
    taskId: Long,
    onBack: () -> Unit,
    viewModel: ScheduledTaskViewModel = koinViewModel(),
) {
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { AppSnackbarHostState() }
    val promptPermissionsForTask = rememberScheduledTaskPermissionPrompter()
    val defaultName = stringResource(R.string.scheduled_task_default_name)
    val existing = remember { mutableStateOf<ScheduledTask?>(null) }
    val scheduleMode = remember { mutableStateOf(ScheduledTaskScheduleMode.SIMPLE) }
    // A new task defaults to Monday to Friday at 08:00, SIM slot 0 and enabled (status 1).
    val simpleWeekdays = remember { mutableStateOf(listOf(1, 2, 3, 4, 5)) }
    val simpleTime = remember { mutableStateOf("08:00") }
    val cron = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }
    val simSlot = remember { mutableStateOf("0") }
    val mobiles = remember { mutableStateOf("") }
    val content = remember { mutableStateOf("") }
    val status = remember { mutableStateOf(1) }
    val simpleWeekdaysError = remember { mutableStateOf<String?>(null) }
    val simpleTimeError = remember { mutableStateOf<String?>(null) }
    val cronError = remember { mutableStateOf<String?>(null) }
    val simSlotError = remember { mutableStateOf<String?>(null) }
    val mobilesError = remember { mutableStateOf<String?>(null) }
    val contentError = remember { mutableStateOf<String?>(null) }
    // True while a test SMS is in flight; it disables the test button.
    val smsTestRunning = remember { mutableStateOf(false) }

    // Keyed on taskId, so the load runs once per task; a null task leaves the defaults in place.
    LaunchedEffect(taskId) {
        if (taskId != 0L) {
            viewModel.loadTask(taskId) { task ->
                if (task == null) return@loadTask
                existing.value = task
                name.value = task.name
                simSlot.value = task.simSlot.toString()
                mobiles.value = task.mobiles
                content.value = task.content
                status.value = task.status
                // cron keeps the stored expression even when the simple controls are filled, so
                // switching to advanced shows it unchanged.
                cron.value = task.cronExpression
                val simple = SIMPLE_CRON.matchEntire(task.cronExpression)
                if (simple != null) {
                    val (minute, hour, days) = simple.destructured
                    simpleTime.value = "%02d:%02d".format(hour.toInt(), minute.toInt())
                    // Cron allows both 0 and 7 for Sunday, and both become chip 7. For example, 30
                    // 8 * * 0,1,7 gives the time 08:30 and the weekdays [1, 7].
                    simpleWeekdays.value = days.split(',').map { if (it == "0") 7 else it.toInt() }.distinct().sorted()
                } else {
                    // Any other expression opens the editor in advanced mode, and the simple
                    // controls keep their defaults.
                    scheduleMode.value = ScheduledTaskScheduleMode.ADVANCED
                }
            }
        }
    }

    // Resolved here in composition because onSave runs outside it, where stringResource cannot be
    // called.
    val errorTexts = ScheduledTaskFormErrorTexts(
        cronBlank = stringResource(R.string.scheduled_task_error_cron_blank),
        weekdaysBlank = stringResource(R.string.scheduled_task_error_weekdays_blank),
        timeInvalid = stringResource(R.string.scheduled_task_error_time_invalid),
        simSlot = stringResource(R.string.scheduled_task_error_sim_slot),
        mobilesBlank = stringResource(R.string.scheduled_task_error_mobiles_blank),
        contentBlank = stringResource(R.string.scheduled_task_error_content_blank),
    )
    val cronInvalidText = stringResource(R.string.scheduled_task_error_cron_invalid)
    // Every error state is rewritten on each save, so fields that now pass lose their old
    // messages.
    val onSave: () -> Unit = {
        val form = ScheduledTaskFormState(
            scheduleMode = scheduleMode.value,
            simpleWeekdays = simpleWeekdays.value,
            simpleTime = simpleTime.value,
            cron = cron.value,
            name = name.value,
            simSlot = simSlot.value,
            mobiles = mobiles.value,
            content = content.value,
            status = status.value,
        )
        val draft = buildScheduledTaskSaveDraft(form, errorTexts, existing.value, defaultName, cronInvalidText)
        simpleWeekdaysError.value = draft.simpleWeekdaysError
        simpleTimeError.value = draft.simpleTimeError
        cronError.value = draft.cronError
        simSlotError.value = draft.simSlotError
        mobilesError.value = draft.mobilesError
        contentError.value = draft.contentError
        draft.task?.let { task ->
            if (task.status == 1) promptPermissionsForTask(task) {}
            // An enabled task first triggers the permission prompt. The save is issued right after
            // that call, not from the prompt's callback, which is empty. onBack runs on success,
            // and a failure message goes to the snackbar.
            viewModel.saveTask(
                task,
                onError = { message -> scope.launch { snackbarHostState.showLatestSnackbar(message) } },
                onSuccess = onBack,
            )
        }
    }
    // Built from the same field states and texts that sendTestSms takes, and used below as the
    // test button's click handler.
    val sendTest = SendTestSmsAction(
        scope = scope,
        simSlotErrorText = errorTexts.simSlot,
        mobilesBlankError = errorTexts.mobilesBlank,
        contentBlankError = errorTexts.contentBlank,
        simSlotError = simSlotError,
        mobilesError = mobilesError,
        contentError = contentError,
        simSlot = simSlot,
        mobiles = mobiles,
        content = content,
        smsTestRunning = smsTestRunning,
        snackbarHostState = snackbarHostState,
        smsTestStartedText = stringResource(R.string.scheduled_task_test_started),
        viewModel = viewModel,
        smsTestSucceededText = stringResource(R.string.scheduled_task_test_succeeded),
        smsTestFailedFormat = stringResource(R.string.scheduled_task_test_failed),
    )

    // The shell's padding is applied in full before scrolling, then 16 dp inside the scrolled
    // column.
    val body: @Composable (PaddingValues) -> Unit = { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            FormField(name, stringResource(R.string.scheduled_task_name_label), null, stringResource(R.string.scheduled_task_name_placeholder))
            AppText(stringResource(R.string.scheduled_task_schedule_mode_label), role = AppTextRole.Subtitle)
            AppSingleChoiceSegmentedSelector(
                options = listOf(
                    AppSegmentedOption(ScheduledTaskScheduleMode.SIMPLE, stringResource(R.string.scheduled_task_schedule_mode_simple)),
                    AppSegmentedOption(ScheduledTaskScheduleMode.ADVANCED, stringResource(R.string.scheduled_task_schedule_mode_advanced)),
                ),
                value = scheduleMode.value,
                onValueChange = { scheduleMode.value = it },
            )
            // Simple mode shows weekday chips, the time field and a preview of the generated cron;
            // advanced mode shows the raw cron field instead. Switching modes keeps both sets of
            // values.
            if (scheduleMode.value == ScheduledTaskScheduleMode.SIMPLE) {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Days use java.time numbering, 1 Monday to 7 Sunday, the same numbers
                    // simpleCron writes.
                    for (day in 1..7) {
                        // A tap removes the day, or adds it and re-sorts, so the list stays
                        // ordered without duplicates.
                        AppFilterChip(
                            label = DayOfWeek.of(day).getDisplayName(TextStyle.SHORT, Locale.getDefault()),
                            selected = day in simpleWeekdays.value,
                            onClick = {
                                simpleWeekdays.value =
                                    if (day in simpleWeekdays.value) simpleWeekdays.value - day else (simpleWeekdays.value + day).sorted()
                            },
                        )
                    }
                }
                // The weekday error has no field of its own, so it is shown as small text under
                // the chips.
                simpleWeekdaysError.value?.let { AppText(it, role = AppTextRole.BodySmall) }
                FormField(simpleTime, stringResource(R.string.scheduled_task_simple_time_label), simpleTimeError.value, "08:00")
                // No preview appears while the time or the weekdays are invalid, since simpleCron
                // then returns null.
                simpleCron(simpleWeekdays.value, simpleTime.value)?.let {
                    AppText(stringResource(R.string.scheduled_task_generated_cron, it), role = AppTextRole.BodySmall)
                }
            } else {
                FormField(cron, stringResource(R.string.scheduled_task_cron_label), cronError.value, stringResource(R.string.scheduled_task_cron_hint))
            }
            FormField(simSlot, stringResource(R.string.scheduled_task_sim_slot_label), simSlotError.value, stringResource(R.string.scheduled_task_sim_slot_hint))
            FormField(mobiles, stringResource(R.string.scheduled_task_mobiles_label), mobilesError.value, stringResource(R.string.scheduled_task_mobiles_hint))
            FormField(content, stringResource(R.string.scheduled_task_content_label), contentError.value, null, singleLine = false)
            // Status is stored as 1 for enabled and 0 for disabled.
            StateSwitchItem(
                title = stringResource(R.string.scheduled_task_enable_label),
                summary = null,
                checked = status.value == 1,
                onCheckedChange = { status.value = if (it) 1 else 0 },
            )
            SectionCard(title = stringResource(R.string.scheduled_task_debug_section_title)) {
                // The test runs from the fields as they stand, without saving the task.
                AppSecondaryButton(
                    text = stringResource(R.string.scheduled_task_test_send_button),
                    onClick = sendTest,
                    enabled = !smsTestRunning.value,
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                )
            }
        }
    }

    // Task id 0 means a new task, which also skips the load above.
    val title = stringResource(if (taskId == 0L) R.string.scheduled_task_add_title else R.string.scheduled_task_edit_title)
    when (currentUiKitStyle()) {
        UiKitStyle.Miuix -> ScheduledTaskConfigScreenMiuix(title, onBack, onSave, snackbarHostState, body)
        UiKitStyle.Expressive -> ScheduledTaskConfigScreenMaterial(title, onBack, onSave, snackbarHostState, body)
    }
}

/**
 * A single text field bound straight to a string state; when there is an error, it is shown as
 * supporting text.
 */
@Composable
private fun FormField(
    state: MutableState<String>,
    label: String,
    error: String?,
    placeholder: String?,
    singleLine: Boolean = true,
) {
    AppTextField(
        value = state.value,
        onValueChange = { state.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = label,
        placeholder = placeholder,
        supportingText = error?.let { { AppText(it) } },
        singleLine = singleLine,
    )
}

/** The cron expression of weekdays (1 Monday .. 7 Sunday) at an "HH:mm" time, or null when either is not valid. */
private fun simpleCron(weekdays: List<Int>, time: String): String? {
    // The time is trimmed before matching, so surrounding spaces are accepted.
    val match = SIMPLE_TIME.matchEntire(time.trim()) ?: return null
    val hour = match.groupValues[1].toInt()
    val minute = match.groupValues[2].toInt()
    // Weekdays [5, 1] and 8:05 give 5 8 * * 1,5, while 24:00 or an empty weekday list gives null.
    if (weekdays.isEmpty() || hour > 23 || minute > 59) return null
    return "$minute $hour * * ${weekdays.sorted().joinToString(",")}"
}

/**
 * Checks the form: each failing field gets its message and the draft then holds no task; otherwise
 * the task to store, kept under the id of [existing] when editing.
 */
internal fun buildScheduledTaskSaveDraft(
    form: ScheduledTaskFormState,
    errors: ScheduledTaskFormErrorTexts,
    existing: ScheduledTask?,
    defaultName: String,
    cronInvalid: String,
): ScheduledTaskSaveDraft {
    val simple = form.scheduleMode == ScheduledTaskScheduleMode.SIMPLE
    val weekdaysError = if (simple && form.simpleWeekdays.isEmpty()) errors.weekdaysBlank else null
    // The time is checked against a fixed one-day list, so an empty weekday selection does not
    // also flag the time.
    val timeError = if (simple && simpleCron(listOf(1), form.simpleTime) == null) errors.timeInvalid else null
    // In simple mode an invalid form yields an empty expression here, but the errors above stop
    // the draft before it is used.
    val cronExpression = if (simple) simpleCron(form.simpleWeekdays, form.simpleTime).orEmpty() else form.cron.trim()
    val cronError = when {
        simple -> null
        cronExpression.isBlank() -> errors.cronBlank
        // Only the advanced expression goes through ScheduledTaskCron.isValid; a blank one gets
        // the blank message instead.
        !ScheduledTaskCron.isValid(cronExpression) -> cronInvalid
        else -> null
    }
    // The SIM slot must parse to 0 or 1 after trimming; 2 or any text gives null and the SIM
    // error.
    val simSlot = form.simSlot.trim().toIntOrNull()?.takeIf { it in 0..1 }
    val draft = ScheduledTaskSaveDraft(
        simpleWeekdaysError = weekdaysError,
        simpleTimeError = timeError,
        cronError = cronError,
        simSlotError = if (simSlot == null) errors.simSlot else null,
        mobilesError = if (ScheduledTaskScheduler.splitMobiles(form.mobiles).isEmpty()) errors.mobilesBlank else null,
        contentError = if (form.content.isBlank()) errors.contentBlank else null,
    )
    // Any error returns the draft with its messages and a null task.
    if (listOfNotNull(weekdaysError, timeError, cronError, draft.simSlotError, draft.mobilesError, draft.contentError).isNotEmpty()) {
        return draft
    }
    // Editing copies the existing task, keeping its id and any fields not set here, and a blank
    // name becomes defaultName. The numbers are trimmed, but the content is stored as typed.
    val task = (existing ?: ScheduledTask()).copy(
        name = form.name.trim().ifEmpty { defaultName },
        cronExpression = cronExpression,
        simSlot = simSlot ?: 0,
        mobiles = form.mobiles.trim(),
        content = form.content,
        status = form.status,
    )
    return draft.copy(task = task)
}

/** Checks SIM, numbers and content, then sends the test SMS and reports the outcome in the snackbar. */
internal fun sendTestSms(
    scope: CoroutineScope,
    simSlotErrorText: String,
    mobilesBlankError: String,
    contentBlankError: String,
    simSlotError: MutableState<String?>,
    mobilesError: MutableState<String?>,
    contentError: MutableState<String?>,
    simSlot: MutableState<String>,
    mobiles: MutableState<String>,
    content: MutableState<String>,
    smsTestRunning: MutableState<Boolean>,
    snackbarHostState: AppSnackbarHostState,
    smsTestStartedText: String,
    viewModel: ScheduledTaskViewModel,
    smsTestSucceededText: String,
    smsTestFailedFormat: String,
) {
    // These are the same SIM, number and content checks as saving, without the schedule; all three
    // errors are set before returning.
    val slot = simSlot.value.trim().toIntOrNull()?.takeIf { it in 0..1 }
    simSlotError.value = if (slot == null) simSlotErrorText else null
    mobilesError.value = if (ScheduledTaskScheduler.splitMobiles(mobiles.value).isEmpty()) mobilesBlankError else null
    contentError.value = if (content.value.isBlank()) contentBlankError else null
    if (slot == null || mobilesError.value != null || contentError.value != null) return
    // Set before the request, so the button stays disabled until the callback clears it.
    smsTestRunning.value = true
    // The started message is shown in its own coroutine, so the request below is not held up by
    // the snackbar.
    scope.launch { showSmsTestStartedSnackbar(snackbarHostState, smsTestStartedText) }
    // The callback receives null on success, or an error that is formatted into the failure text.
    viewModel.sendTestSms(slot, mobiles.value, content.value) { error ->
        smsTestRunning.value = false
        scope.launch {
            snackbarHostState.showLatestSnackbar(if (error == null) smsTestSucceededText else smsTestFailedFormat.format(error))
        }
    }
}

/*
 * Renders and edits the special-alert settings: battery reminders, call alerts and keyword alerts.
 * The screen loads a SpecialAlertSettingsSnapshot from the settings repository once and keeps it
 * in local state. Each update call returns a new snapshot, which replaces that state, so every
 * switch, dropdown and dialog redraws from the repository's latest answer. Enabled senders from
 * the view model become channel options, and a side effect replaces stored channel ids that match
 * none of them. Battery toggles and the threshold dialog also call the reminder scheduler facade,
 * but only after the setting is stored. The body is a lambda handed to a style-specific scaffold,
 * while the three input dialogs are composed after it from the same state.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.feature.reminder.BatteryReminderSchedulerFacade
import io.github.dalbetor.relay.feature.reminder.SpecialAlertNotifier
import io.github.dalbetor.relay.ui.common.StateSwitchItem
import io.github.dalbetor.relay.ui.common.parseIntInRangeInput
import io.github.dalbetor.relay.ui.sender.displayName
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.preference.AppArrowItem
import io.github.dalbetor.uikit.preference.SectionCard
import io.github.dalbetor.uikit.preference.TextInputDialog
import io.github.dalbetor.uikit.surface.AppDropdownField
import io.github.dalbetor.uikit.surface.AppListItem
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Takes only the back callback; the repository, view model and UI style are resolved inside, so
 * callers wire up nothing beyond navigation.
 */
@Composable
fun ScheduledReminderScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // Every write goes through updateSpecialAlertSettings, and its return value becomes the new
    // local snapshot rather than a locally patched copy.
    val repository = koinInject<SettingsPreferencesRepository>()
    val scope = rememberCoroutineScope()
    val snackbarState = remember { AppSnackbarHostState() }
    // Resolved here because stringResource is composable and cannot be called from the coroutine
    // that later shows the snackbar.
    val savedMessage = stringResource(R.string.pref_sync_snackbar)
    // Keyed on scope and the message, so a new lambda is built only if either changes; each call
    // launches its own coroutine to show the message.
    val notifySaved = remember(scope, savedMessage) {
        { scope.launch { snackbarState.showSnackbar(savedMessage) } }
    }

    // Null until the first load finishes; while it is null the body, the channel repair and all
    // dialogs render or do nothing.
    var settings by remember { mutableStateOf<SpecialAlertSettingsSnapshot?>(null) }
    // These flags only open the dialogs; each dialog closes itself by clearing its own flag on
    // dismiss or confirm.
    var showThresholdDialog by remember { mutableStateOf(false) }
    var showSmsKeywordsDialog by remember { mutableStateOf(false) }
    var showAppKeywordsDialog by remember { mutableStateOf(false) }
    // Section expansion lives only in composition and is never persisted, so all three sections
    // start expanded when the screen is first composed.
    var batteryExpanded by remember { mutableStateOf(true) }
    var callExpanded by remember { mutableStateOf(true) }
    var keywordExpanded by remember { mutableStateOf(true) }
    // Filled by the effect below from the sender list; it stays empty until both the senders and
    // the settings snapshot are available.
    var channelOptions by remember { mutableStateOf<List<ChannelOption>>(emptyList()) }
    // Checked once when first composed and afterwards changed only by the permission launcher's
    // result; the permission row's summary reads this value.
    val phoneStatePermissionGranted = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED
        )
    }
    // The callback stores whether the user granted READ_PHONE_STATE, so a denial sets the summary
    // back to the missing text.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        phoneStatePermissionGranted.value = granted
    }

    val viewModel = koinViewModel<ScheduledReminderViewModel>()
    // Collected as state so that a change in the sender list re-runs the channel effect below.
    val senderList by viewModel.senderList.collectAsState()

    // Keyed on Unit, so the snapshot is loaded once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { settings = repository.getSpecialAlertSettings() }

    // Re-runs whenever the senders or the snapshot change. A repair write assigns settings and so
    // triggers the effect again, but on that pass every id is valid, changed stays false and no
    // second write is made.
    LaunchedEffect(senderList, settings) {
        // With no snapshot there is nothing to check, so the options are left as they were.
        val current = settings ?: return@LaunchedEffect
        // Only enabled senders can be picked as reminder channels.
        val options = senderList.filter { it.status == 1 }.map { sender ->
            ChannelOption(sender.id.toString(), sender.displayName(context))
        }
        channelOptions = options
        // With no enabled sender the stored ids are left untouched rather than reset, and the
        // pickers then show the raw ids as labels.
        if (options.isEmpty()) return@LaunchedEffect
        // A set makes each of the four membership checks a hash lookup.
        val ids = options.map { it.id }.toSet()
        var low = current.lowBatteryChannelId
        var full = current.fullBatteryChannelId
        var charging = current.chargingChangeChannelId
        var call = current.callAlertChannelId
        // Records whether any of the four ids was replaced, so at most one write is made per pass.
        var changed = false
        // Fall back to the first channel when a stored channel is missing or no longer available.
        if (low.isBlank() || low !in ids) {
            low = options.first().id
            changed = true
        }
        if (full.isBlank() || full !in ids) {
            full = options.first().id
            changed = true
        }
        if (charging.isBlank() || charging !in ids) {
            charging = options.first().id
            changed = true
        }
        if (call.isBlank() || call !in ids) {
            call = options.first().id
            changed = true
        }
        // All four ids are sent in one update, including those that were already valid, and the
        // returned snapshot replaces the local state.
        if (changed) {
            settings = repository.updateSpecialAlertSettings(
                SpecialAlertSettingsUpdate(
                    lowBatteryChannelId = low,
                    fullBatteryChannelId = full,
                    chargingChangeChannelId = charging,
                    callAlertChannelId = call
                )
            )
        }
    }

    val showCallPermissionItem = true
    // Built as a lambda so each style-specific scaffold can place it inside its own padding; it
    // reads this function's state, so writes made in its handlers recompose it.
    val scheduledReminderBody: @Composable (PaddingValues) -> Unit = { padding ->
        val current = settings
        if (current != null) {
            // Each label maps a stored id to a sender name; when no option matches, for example
            // before senders load or when none is enabled, the raw id is shown instead.
            val lowBatteryLabel = channelOptions.firstOrNull { it.id == current.lowBatteryChannelId }?.label
                ?: current.lowBatteryChannelId
            val fullBatteryLabel = channelOptions.firstOrNull { it.id == current.fullBatteryChannelId }?.label
                ?: current.fullBatteryChannelId
            val chargingChangeLabel = channelOptions.firstOrNull { it.id == current.chargingChangeChannelId }?.label
                ?: current.chargingChangeChannelId
            val callAlertLabel = channelOptions.firstOrNull { it.id == current.callAlertChannelId }?.label
                ?: current.callAlertChannelId
            // Scrolls vertically because expanded sections can be taller than the screen; the
            // scaffold's padding is applied before the extra 16 dp vertical inset.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(vertical = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Expansion is flipped in local state only; nothing about it is written to the
                // repository.
                SectionCard(
                    stringResource(R.string.scheduled_reminder_battery_section_title),
                    true,
                    batteryExpanded,
                    { batteryExpanded = !batteryExpanded }
                ) {
                    // Turning low battery on or off first stores the flag and awaits the returned
                    // snapshot. When on, it asks the scheduler for the next run; when off, it
                    // resyncs the scheduler from preferences and clears the low-battery runtime
                    // flags. It then shows the saved snackbar.
                    StateSwitchItem(
                        stringResource(R.string.scheduled_reminder_low_battery_title),
                        stringResource(R.string.scheduled_reminder_low_battery_summary),
                        current.lowBatteryReminderEnabled
                    ) { enabled ->
                        scope.launch {
                            settings = repository.updateSpecialAlertSettings(
                                SpecialAlertSettingsUpdate(lowBatteryReminderEnabled = enabled)
                            )
                            // The scheduler is called only after the write returns, so it runs
                            // with the new value already stored; the string argument differs for
                            // each toggle and for the threshold update.
                            if (enabled) BatteryReminderSchedulerFacade.scheduleNext(context, "ui_toggle", true)
                            else { BatteryReminderSchedulerFacade.syncFromPrefs(context, "ui_toggle"); repository.clearBatteryReminderRuntimeFlags(clearLow = true) }
                            notifySaved()
                        }
                    }
                    // The threshold row and channel picker appear only while this reminder is on,
                    // judged from the snapshot of this composition.
                    if (current.lowBatteryReminderEnabled) {
                        // The summary formats the stored threshold; tapping only raises the flag
                        // for the dialog composed after the scaffold.
                        AppArrowItem(
                            title = stringResource(R.string.scheduled_reminder_threshold_title),
                            summary = stringResource(
                                R.string.scheduled_reminder_threshold_summary,
                                current.lowBatteryThreshold
                            ),
                            onClick = { showThresholdDialog = true }
                        )
                        // Choosing a channel stores the option's id, not its label, and shows no
                        // snackbar.
                        ChannelDropdown(
                            stringResource(R.string.scheduled_reminder_channel_title),
                            lowBatteryLabel,
                            channelOptions
                        ) { option ->
                            scope.launch {
                                settings = repository.updateSpecialAlertSettings(
                                    SpecialAlertSettingsUpdate(lowBatteryChannelId = option.id)
                                )
                            }
                        }
                    }
                    // Same write-then-schedule order as low battery, but turning it off clears
                    // only the full-battery runtime flag.
                    StateSwitchItem(
                        stringResource(R.string.scheduled_reminder_full_battery_title),
                        stringResource(R.string.scheduled_reminder_full_battery_summary),
                        current.fullBatteryReminderEnabled
                    ) { enabled ->
                        scope.launch {
                            settings = repository.updateSpecialAlertSettings(
                                SpecialAlertSettingsUpdate(fullBatteryReminderEnabled = enabled)
                            )
                            if (enabled) BatteryReminderSchedulerFacade.scheduleNext(context, "ui_toggle_full", true)
                            else { BatteryReminderSchedulerFacade.syncFromPrefs(context, "ui_toggle_full"); repository.clearBatteryReminderRuntimeFlags(clearFull = true) }
                            notifySaved()
                        }
                    }
                    if (current.fullBatteryReminderEnabled) {
                        ChannelDropdown(
                            stringResource(R.string.scheduled_reminder_channel_title),
                            fullBatteryLabel,
                            channelOptions
                        ) { option ->
                            scope.launch {
                                settings = repository.updateSpecialAlertSettings(
                                    SpecialAlertSettingsUpdate(fullBatteryChannelId = option.id)
                                )
                            }
                        }
                    }
                    // Same pattern for charging changes, with the charging-specific string
                    // argument and runtime flag.
                    StateSwitchItem(
                        stringResource(R.string.scheduled_reminder_charging_change_title),
                        stringResource(R.string.scheduled_reminder_charging_change_summary),
                        current.chargingChangeReminderEnabled
                    ) { enabled ->
                        scope.launch {
                            settings = repository.updateSpecialAlertSettings(
                                SpecialAlertSettingsUpdate(chargingChangeReminderEnabled = enabled)
                            )
                            if (enabled) BatteryReminderSchedulerFacade.scheduleNext(context, "ui_toggle_charging", true)
                            else { BatteryReminderSchedulerFacade.syncFromPrefs(context, "ui_toggle_charging"); repository.clearBatteryReminderRuntimeFlags(clearCharging = true) }
                            notifySaved()
                        }
                    }
                    if (current.chargingChangeReminderEnabled) {
                        ChannelDropdown(
                            stringResource(R.string.scheduled_reminder_channel_title),
                            chargingChangeLabel,
                            channelOptions
                        ) { option ->
                            scope.launch {
                                settings = repository.updateSpecialAlertSettings(
                                    SpecialAlertSettingsUpdate(chargingChangeChannelId = option.id)
                                )
                            }
                        }
                    }
                }
                // Call alerts have no scheduler step; the switch only stores its flag.
                SectionCard(
                    stringResource(R.string.call_alert_section_title),
                    true,
                    callExpanded,
                    { callExpanded = !callExpanded }
                ) {
                    // Informational row with no click handler.
                    AppListItem(
                        title = stringResource(R.string.call_alert_forward_title),
                        summary = stringResource(R.string.call_alert_forward_summary_from_relay)
                    )
                    StateSwitchItem(
                        stringResource(R.string.call_alert_local_title),
                        stringResource(R.string.call_alert_local_summary),
                        current.callAlertLocalEnabled
                    ) { enabled ->
                        scope.launch {
                            settings = repository.updateSpecialAlertSettings(
                                SpecialAlertSettingsUpdate(callAlertLocalEnabled = enabled)
                            )
                            notifySaved()
                        }
                    }
                    // The call channel picker shares channelOptions with the battery pickers, so
                    // the same repaired id set applies to it.
                    if (current.callAlertLocalEnabled) {
                        ChannelDropdown(
                            stringResource(R.string.scheduled_reminder_channel_title),
                            callAlertLabel,
                            channelOptions
                        ) { option ->
                            scope.launch {
                                settings = repository.updateSpecialAlertSettings(
                                    SpecialAlertSettingsUpdate(callAlertChannelId = option.id)
                                )
                            }
                        }
                    }
                    // The permission row opens the system request on every tap, whether or not the
                    // permission is already granted.
                    if (showCallPermissionItem) {
                        AppArrowItem(
                            title = stringResource(R.string.call_alert_permission_title),
                            summary = stringResource(
                                if (phoneStatePermissionGranted.value) R.string.call_alert_permission_granted
                                else R.string.call_alert_permission_missing
                            ),
                            onClick = { permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE) }
                        )
                    }
                }
                // SMS and app keyword alerts mirror each other: a master switch, then a keyword
                // count row and three delivery switches that show only while the master is on.
                SectionCard(
                    stringResource(R.string.special_alert_keyword_section_title),
                    true,
                    keywordExpanded,
                    { keywordExpanded = !keywordExpanded }
                ) {
                    StateSwitchItem(
                        stringResource(R.string.special_alert_sms_title),
                        stringResource(R.string.special_alert_sms_summary),
                        current.smsKeywordEnabled
                    ) { enabled ->
                        scope.launch {
                            settings = repository.updateSpecialAlertSettings(
                                SpecialAlertSettingsUpdate(smsKeywordEnabled = enabled)
                            )
                            notifySaved()
                        }
                    }
                    if (current.smsKeywordEnabled) {
                        // The summary shows how many keywords the alert will match, which can be
                        // fewer than the entries typed into the dialog.
                        AppArrowItem(
                            title = stringResource(R.string.special_alert_keywords_title),
                            summary = stringResource(
                                R.string.special_alert_keyword_summary,
                                countKeywords(current.smsKeywordKeywords)
                            ),
                            onClick = { showSmsKeywordsDialog = true }
                        )
                        // Notification, sound and vibration are separate stored flags; each switch
                        // writes only its own field.
                        StateSwitchItem(
                            stringResource(R.string.special_alert_local_notification_title),
                            stringResource(R.string.special_alert_local_notification_summary),
                            current.smsKeywordNotificationEnabled
                        ) { enabled ->
                            scope.launch {
                                settings = repository.updateSpecialAlertSettings(
                                    SpecialAlertSettingsUpdate(smsKeywordNotificationEnabled = enabled)
                                )
                                notifySaved()
                            }
                        }
                        StateSwitchItem(
                            stringResource(R.string.special_alert_sound_title),
                            stringResource(R.string.special_alert_sound_summary),
                            current.smsKeywordSoundEnabled
                        ) { enabled ->
                            scope.launch {
                                settings = repository.updateSpecialAlertSettings(
                                    SpecialAlertSettingsUpdate(smsKeywordSoundEnabled = enabled)
                                )
                                notifySaved()
                            }
                        }
                        StateSwitchItem(
                            stringResource(R.string.special_alert_vibrate_title),
                            stringResource(R.string.special_alert_vibrate_summary),
                            current.smsKeywordVibrateEnabled
                        ) { enabled ->
                            scope.launch {
                                settings = repository.updateSpecialAlertSettings(
                                    SpecialAlertSettingsUpdate(smsKeywordVibrateEnabled = enabled)
                                )
                                notifySaved()
                            }
                        }
                    }
                    // App keyword alerts store their own text and flags, separate from the SMS
                    // ones, through the same write-and-snackbar pattern.
                    StateSwitchItem(
                        stringResource(R.string.special_alert_app_title),
                        stringResource(R.string.special_alert_app_summary),
                        current.appKeywordEnabled
                    ) { enabled ->
                        scope.launch {
                            settings = repository.updateSpecialAlertSettings(
                                SpecialAlertSettingsUpdate(appKeywordEnabled = enabled)
                            )
                            notifySaved()
                        }
                    }
                    if (current.appKeywordEnabled) {
                        AppArrowItem(
                            title = stringResource(R.string.special_alert_keywords_title),
                            summary = stringResource(
                                R.string.special_alert_keyword_summary,
                                countKeywords(current.appKeywordKeywords)
                            ),
                            onClick = { showAppKeywordsDialog = true }
                        )
                        StateSwitchItem(
                            stringResource(R.string.special_alert_local_notification_title),
                            stringResource(R.string.special_alert_local_notification_summary),
                            current.appKeywordNotificationEnabled
                        ) { enabled ->
                            scope.launch {
                                settings = repository.updateSpecialAlertSettings(
                                    SpecialAlertSettingsUpdate(appKeywordNotificationEnabled = enabled)
                                )
                                notifySaved()
                            }
                        }
                        StateSwitchItem(
                            stringResource(R.string.special_alert_sound_title),
                            stringResource(R.string.special_alert_sound_summary),
                            current.appKeywordSoundEnabled
                        ) { enabled ->
                            scope.launch {
                                settings = repository.updateSpecialAlertSettings(
                                    SpecialAlertSettingsUpdate(appKeywordSoundEnabled = enabled)
                                )
                                notifySaved()
                            }
                        }
                        StateSwitchItem(
                            stringResource(R.string.special_alert_vibrate_title),
                            stringResource(R.string.special_alert_vibrate_summary),
                            current.appKeywordVibrateEnabled
                        ) { enabled ->
                            scope.launch {
                                settings = repository.updateSpecialAlertSettings(
                                    SpecialAlertSettingsUpdate(appKeywordVibrateEnabled = enabled)
                                )
                                notifySaved()
                            }
                        }
                    }
                }
                // Trailing space so the last card does not sit flush against the bottom of the
                // scroll area.
                Spacer(Modifier.height(8.dp))
            }
        }
    }

    // Both styles get the same title, back callback, snackbar state and body, so all settings
    // logic above is shared and only the surrounding scaffold differs.
    when (currentUiKitStyle()) {
        UiKitStyle.Miuix -> ScheduledReminderScreenMiuix(
            stringResource(R.string.scheduled_reminder_title),
            onBack,
            snackbarState,
            scheduledReminderBody
        )
        UiKitStyle.Expressive -> ScheduledReminderScreenMaterial(
            stringResource(R.string.scheduled_reminder_title),
            onBack,
            snackbarState,
            scheduledReminderBody
        )
    }

    // The dialogs sit outside the body lambda and read a local copy of settings, so they can open
    // only after a snapshot exists.
    val current = settings
    if (showThresholdDialog && current != null) {
        // Resolved during composition because the validator lambda runs outside it and cannot call
        // stringResource.
        val invalidMessage = stringResource(R.string.scheduled_reminder_threshold_invalid)
        // Typed non-digits are dropped by the input filter, and the validator rejects anything
        // outside 1..100, such as "0" or "150", while "35" passes.
        TextInputDialog(
            title = stringResource(R.string.scheduled_reminder_threshold_title),
            value = current.lowBatteryThreshold.toString(),
            onDismiss = { showThresholdDialog = false },
            hint = stringResource(R.string.scheduled_reminder_threshold_hint),
            validator = { raw -> if (parseIntInRangeInput(raw, 1..100) != null) null else invalidMessage },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            inputFilter = { raw -> raw.filter { it.isDigit() } },
            autoFocus = true,
            onConfirm = { value ->
                val threshold = parseIntInRangeInput(value, 1..100) ?: 20
                showThresholdDialog = false
                scope.launch {
                    // Stores the threshold parsed in onConfirm, where text that does not parse
                    // into 1..100 falls back to 20; confirming "35" stores 35.
                    settings = repository.updateSpecialAlertSettings(
                        SpecialAlertSettingsUpdate(lowBatteryThreshold = threshold)
                    )
                    // Whether to reschedule is decided from the enabled flag in the snapshot
                    // captured when the dialog was composed, not from the snapshot just returned.
                    if (current.lowBatteryReminderEnabled) BatteryReminderSchedulerFacade.scheduleNext(context, "threshold_update", true)
                }
            }
        )
    }
    // The keyword text is stored exactly as entered, across up to eight visible lines, with no
    // validator; the count shown in the summary is derived from it when the row is drawn.
    if (showSmsKeywordsDialog && current != null) {
        TextInputDialog(
            title = stringResource(R.string.special_alert_sms_keywords_dialog_title),
            value = current.smsKeywordKeywords,
            onDismiss = { showSmsKeywordsDialog = false },
            singleLine = false,
            maxLines = 8,
            hint = stringResource(R.string.special_alert_keywords_hint),
            autoFocus = true,
            onConfirm = { value ->
                showSmsKeywordsDialog = false
                scope.launch {
                    settings = repository.updateSpecialAlertSettings(
                        SpecialAlertSettingsUpdate(smsKeywordKeywords = value)
                    )
                }
            }
        )
    }
    // Same flow for app keywords, writing only appKeywordKeywords.
    if (showAppKeywordsDialog && current != null) {
        TextInputDialog(
            title = stringResource(R.string.special_alert_app_keywords_dialog_title),
            value = current.appKeywordKeywords,
            onDismiss = { showAppKeywordsDialog = false },
            singleLine = false,
            maxLines = 8,
            hint = stringResource(R.string.special_alert_keywords_hint),
            autoFocus = true,
            onConfirm = { value ->
                showAppKeywordsDialog = false
                scope.launch {
                    settings = repository.updateSpecialAlertSettings(
                        SpecialAlertSettingsUpdate(appKeywordKeywords = value)
                    )
                }
            }
        )
    }
}

/**
 * Selection is matched by label. The selected index is the first option whose label equals
 * selectedLabel, or -1 when the label is a raw id that matched no sender, so nothing is marked. If
 * two senders share a display name, the first of them is marked.
 */
@Composable
private fun ChannelDropdown(
    label: String,
    selectedLabel: String,
    options: List<ChannelOption>,
    onSelect: (ChannelOption) -> Unit
) {
    val labels = options.map { it.label }
    val selectedIndex = options.indexOfFirst { it.label == selectedLabel }
    // The callback maps the chosen index back to its option, so onSelect receives both the id and
    // the label.
    AppDropdownField(
        label,
        selectedLabel,
        labels,
        selectedIndex,
        { index -> onSelect(options[index]) },
        Modifier.fillMaxWidth().padding(horizontal = 16.dp)
    )
}

// Counts the keywords the alerts match: distinct, trimmed, non-empty entries.
private fun countKeywords(raw: String): Int = SpecialAlertNotifier.keywords(raw).size

/*
 * Shows the verification-code settings once a snapshot has loaded from the repository, then keeps
 * that snapshot in a MutableState shared by every section. Each change goes to the repository, and
 * the snapshot it returns replaces the state, so the controls show what was stored rather than
 * what was tapped. Plain switches use the shared save lambda. Options with extra steps, such as
 * the notification owner, the auto-input switch and the integer inputs, go through helpers that
 * also take the state and the saved-snackbar callback. The same content lambda is handed to either
 * a Miuix or a Material scaffold, chosen by the current UI kit style.
 */
package io.github.dalbetor.relay.ui.home.verification

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import io.github.dalbetor.relay.android.BuildConfig
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.VerificationSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.VerificationSettingsUpdate
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.smscode.runtime.common.prefs.CodeNotificationOwner
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar
import io.github.dalbetor.uikit.preference.AppArrowItem
import io.github.dalbetor.uikit.preference.AppRadioButton
import io.github.dalbetor.uikit.preference.SectionCard
import io.github.dalbetor.uikit.preference.StateSwitchItem
import io.github.dalbetor.uikit.preference.TextInputDialog
import io.github.dalbetor.uikit.surface.AppListItem
import io.github.dalbetor.uikit.surface.AppPrimaryButton
import io.github.dalbetor.uikit.surface.AppTextField
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * The verification-code options (stored through the settings repository) and a test field that
 * parses a sample SMS with the keywords and rules as they stand.
 */
@Composable
fun VerificationSettingsScreen(onBack: () -> Unit) {
    val repository: SettingsPreferencesRepository = koinInject()
    val snackbarHostState = remember { AppSnackbarHostState() }
    // produceState starts at null and reads the snapshot once when the screen enters composition;
    // until it arrives, the content lambda draws nothing inside the scaffold.
    val loaded by produceState<VerificationSettingsSnapshot?>(null) { value = repository.getVerificationSettings() }
    val title = stringResource(R.string.pref_verification_settings_title)
    // Built once and passed to whichever scaffold is chosen, so both styles share the same content
    // and snackbar host.
    val content: @Composable (PaddingValues) -> Unit = { padding ->
        loaded?.let { VerificationSettingsContent(it, repository, padding, snackbarHostState) }
    }
    if (currentUiKitStyle() == UiKitStyle.Miuix) {
        VerificationSettingsScreenMiuix(title, onBack, snackbarHostState, content)
    } else {
        VerificationSettingsScreenMaterial(title, onBack, snackbarHostState, content)
    }
}

@Composable
private fun VerificationSettingsContent(
    initial: VerificationSettingsSnapshot,
    repository: SettingsPreferencesRepository,
    padding: PaddingValues,
    snackbarHostState: AppSnackbarHostState,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Seeded from initial only on first composition; after that, only snapshots returned by the
    // repository change it.
    val settings = remember { mutableStateOf(initial) }
    val current = settings.value
    // Puts the repository's returned snapshot into the state, so if the repository changes a
    // value, the control shows the stored one. This path shows no snackbar.
    val save: (VerificationSettingsUpdate) -> Unit = { update ->
        scope.launch { settings.value = repository.updateVerificationSettings(update) }
    }
    val savedText = stringResource(R.string.pref_sync_snackbar)
    // Returns the launched Job, so a caller can wait for the snackbar or cancel it.
    val notifySaved: () -> Job = { scope.launch { showSavedSnackbar(snackbarHostState, savedText) } }
    // rememberSaveable keeps the unsaved text across configuration changes; the keywords reach the
    // repository only through the Save button below.
    var keywords by rememberSaveable { mutableStateOf(initial.relayKeywords) }
    var sample by rememberSaveable { mutableStateOf("") }
    // Null hides the result line; once a test has run it holds either the formatted code or the
    // guidance text.
    var testResult by rememberSaveable { mutableStateOf<String?>(null) }
    val resultFormat = stringResource(R.string.sms_code_test_result_with_rule)
    val noCode = stringResource(R.string.rule_test_guidance)
    // The top padding adds 8.dp to the scaffold's inset so the first item clears the top bar; the
    // bottom padding is fixed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, end = 16.dp, top = padding.calculateTopPadding() + 8.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        StateSwitchItem(stringResource(R.string.pref_verification_features_title), null, current.enabled) {
            // Goes through a helper that takes notifySaved and the state instead of save, so this
            // switch can show the saved snackbar and write the state itself.
            scope.launch { saveVerificationEnabled(repository, it, notifySaved, settings) }
        }
        StateSwitchItem(stringResource(R.string.pref_copy_to_clipboard_title), null, current.copyToClipboard) { save(VerificationSettingsUpdate(copyToClipboard = it)) }
        StateSwitchItem(stringResource(R.string.pref_show_toast_title), null, current.showToast) { save(VerificationSettingsUpdate(showToast = it)) }
        StateSwitchItem(stringResource(R.string.pref_show_code_notification_title), null, current.showCodeNotification) { save(VerificationSettingsUpdate(showCodeNotification = it)) }
        StateSwitchItem(stringResource(R.string.pref_auto_cancel_notification_title), null, current.autoCancelNotification) {
            scope.launch { updateVerificationEnabled(repository, it, notifySaved, settings) }
        }
        // The section compares strings, so the stored retention value is shown as selected only
        // when it equals an entry of the values array exactly.
        RetentionTimeSection(current.notificationRetentionTime, save)
        StateSwitchItem(stringResource(R.string.pref_block_sms_title), null, current.blockSms) { save(VerificationSettingsUpdate(blockSms = it)) }
        StateSwitchItem(stringResource(R.string.pref_mark_as_read_title), null, current.markAsRead) { save(VerificationSettingsUpdate(markAsRead = it)) }
        StateSwitchItem(stringResource(R.string.pref_delete_sms_title), null, current.deleteSms) { save(VerificationSettingsUpdate(deleteSms = it)) }
        StateSwitchItem(stringResource(R.string.pref_deduplicate_sms_title), null, current.deduplicateSms) { save(VerificationSettingsUpdate(deduplicateSms = it)) }
        StateSwitchItem(stringResource(R.string.pref_enable_code_records_title), null, current.recordCodes) { save(VerificationSettingsUpdate(recordCodes = it)) }
        // Gets the MutableState itself, not the current snapshot, so its helpers can write the
        // returned snapshot back.
        CodeNotificationOwnerSection(settings, repository, notifySaved, snackbarHostState)
        AutoInputSection(settings, repository, notifySaved, snackbarHostState, save)
        AppTextField(keywords, { keywords = it }, Modifier.fillMaxWidth(), label = stringResource(R.string.code_keywords_hint))
        // Saves the field's text exactly as typed, including an empty string.
        AppPrimaryButton(stringResource(R.string.save), { save(VerificationSettingsUpdate(relayKeywords = keywords)) })
        AppTextField(sample, { sample = it }, Modifier.fillMaxWidth(), label = stringResource(R.string.test), singleLine = false)
        AppPrimaryButton(stringResource(R.string.test), {
            scope.launch {
                // The unsaved keywords text is not passed in; only the sample, the repository and
                // the context are. A null result or a null code both fall back to the guidance
                // text.
                testResult = parseSmsCodeTestResult(sample, repository, context)?.code?.let { resultFormat.format(it) } ?: noCode
            }
        }, enabled = sample.isNotBlank())
        testResult?.let { AppText(it) }
    }
}

/** How long the code notification stays (values in seconds). */
@Composable
private fun RetentionTimeSection(selected: String, save: (VerificationSettingsUpdate) -> Unit) {
    // Parallel arrays: the label at index i of the entry list stands for the value at index i
    // here, so both must keep the same length and order.
    val values = stringArrayResource(R.array.notification_retention_time_list)
    SectionCard(stringResource(R.string.pref_notification_retention_time_title)) {
        // Each row's radio is on when selected equals values[i]. A click saves values[i], and the
        // radio moves once the returned snapshot reaches the state and selected is re-read.
        stringArrayResource(R.array.notification_retention_time_entry_list).forEachIndexed { i, label ->
            AppListItem(
                title = label,
                leadingContent = { AppRadioButton(selected == values[i], null) },
                onClick = { save(VerificationSettingsUpdate(notificationRetentionTime = values[i])) },
            )
        }
    }
}

/** Who shows the code notification: the phone, or this app (which needs the notification permission). */
@Composable
private fun CodeNotificationOwnerSection(
    settings: MutableState<VerificationSettingsSnapshot>,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    snackbarHostState: AppSnackbarHostState,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Set just before the permission prompt, so the result handler can tell that an APP choice is
    // waiting on it.
    val pending = remember { mutableStateOf(false) }
    // The granted flag is not forwarded; the handler gets the context, the pending flag, the state
    // and the snackbar host instead.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        scope.launch { handleNotificationPermissionResult(context, snackbarHostState, pending, repository, notifySaved, settings) }
    }
    // List order sets the row order.
    val owners = listOf(
        CodeNotificationOwner.PHONE to R.string.pref_code_notification_owner_phone_option,
        CodeNotificationOwner.APP to R.string.pref_code_notification_owner_app_option,
    )
    SectionCard(stringResource(R.string.pref_code_notification_owner_title)) {
        owners.forEach { (owner, label) ->
            AppListItem(
                title = stringResource(label),
                leadingContent = { AppRadioButton(settings.value.codeNotificationOwner == owner, null) },
                onClick = {
                    when {
                        // Choosing the phone always persists false, with no permission check.
                        owner == CodeNotificationOwner.PHONE ->
                            scope.launch { persistEnableNotification(repository, notifySaved, settings, false) }
                        // An APP choice is saved at once when the permission is already held.
                        hasPostNotificationsPermission(context) ->
                            scope.launch { saveEnableNotification(repository, notifySaved, settings) }
                        else -> {
                            // Otherwise nothing is saved here; the choice waits for the permission
                            // result.
                            pending.value = true
                            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    }
                },
            )
        }
    }
}

/** The auto-input options and the state of the accessibility service that types the code. */
@Composable
private fun AutoInputSection(
    settings: MutableState<VerificationSettingsSnapshot>,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    snackbarHostState: AppSnackbarHostState,
    save: (VerificationSettingsUpdate) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val current = settings.value
    // Both start false and are filled in by the refresh on resume, so with support on, the summary
    // shows the restricted hint until that refresh runs.
    val serviceEnabled = remember { mutableStateOf(false) }
    val serviceListed = remember { mutableStateOf(false) }
    // A build-time flag; when false, the service row is disabled and shows the unavailable
    // summary.
    val supported = BuildConfig.ENABLE_ACCESSIBILITY_AUTO_INPUT
    // Runs on every resume, so coming back from the system accessibility settings refreshes both
    // flags; the empty onPauseOrDispose block is required by the API.
    LifecycleResumeEffect(Unit) {
        refreshAccessibilityAutoInputState(supported, context, serviceEnabled, serviceListed)
        onPauseOrDispose {}
    }
    // Holds the title string resource of the open dialog and also picks which field it edits; null
    // means no dialog is open.
    var editing by remember { mutableStateOf<Int?>(null) }
    val openFailed = stringResource(R.string.pref_auto_input_accessibility_service_open_failed)
    SectionCard(stringResource(R.string.pref_category_auto_input_title)) {
        StateSwitchItem(stringResource(R.string.pref_enable_auto_input_code_title), null, current.autoInputEnabled) {
            // Routed through a helper that takes the state and notifySaved, not through save.
            scope.launch { updateVerificationEnabledAlt(repository, it, notifySaved, settings) }
        }
        AppArrowItem(stringResource(R.string.pref_auto_input_code_delay_title), summary = current.autoConfirmIntegerValue) {
            editing = R.string.pref_auto_input_code_delay_title
        }
        AppArrowItem(stringResource(R.string.pref_auto_input_code_interval_title), summary = current.autoConfirmIntegerFallbackValue) {
            editing = R.string.pref_auto_input_code_interval_title
        }
        StateSwitchItem(stringResource(R.string.pref_enable_auto_enter_code_title), null, current.autoEnterEnabled) {
            save(VerificationSettingsUpdate(autoEnterEnabled = it))
        }
        AppArrowItem(
            stringResource(R.string.pref_auto_input_accessibility_service_title),
            summary = stringResource(
                when {
                    // Checked in order: unsupported wins, then enabled, then listed but off; with
                    // neither flag set, the restricted hint is shown.
                    !supported -> R.string.pref_auto_input_accessibility_service_summary_unavailable
                    serviceEnabled.value -> R.string.pref_auto_input_accessibility_service_status_enabled
                    serviceListed.value -> R.string.pref_auto_input_accessibility_service_status_disabled
                    else -> R.string.pref_auto_input_accessibility_service_restricted_hint
                },
            ),
            enabled = supported,
        ) {
            try {
                // NEW_TASK lets the start work from a non-activity context. A device without an
                // accessibility settings screen throws ActivityNotFoundException, which becomes a
                // snackbar.
                context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                scope.launch { snackbarHostState.showLatestSnackbar(openFailed) }
            }
        }
    }
    // Any non-null editing value other than the delay title is treated as the interval.
    val isDelay = editing == R.string.pref_auto_input_code_delay_title
    editing?.let { title ->
        TextInputDialog(
            title = stringResource(title),
            value = if (isDelay) current.autoConfirmIntegerValue else current.autoConfirmIntegerFallbackValue,
            onDismiss = { editing = null },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            inputFilter = if (isDelay) PrimaryNonNegativeIntegerFilter else SecondaryNonNegativeIntegerFilter,
        ) { value ->
            editing = null
            // editing is cleared before this launch, so the dialog closes at once; isDelay was
            // read during composition and picks the matching helper.
            scope.launch {
                // Each helper receives the raw dialog text; the input filter chosen above is the
                // only check applied in this file.
                if (isDelay) saveIntegerInputSetting(repository, value, notifySaved, settings)
                else saveIntegerInputSettingAlt(repository, value, notifySaved, settings)
            }
        }
    }
}

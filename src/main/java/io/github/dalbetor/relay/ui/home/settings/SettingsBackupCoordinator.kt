/*
 * Runs the settings screen's backup and restore flow inside one composable. Remembered state
 * tracks which dialog is open and what the user picked. Activity-result launchers open the system
 * document pickers, and the chosen Uri goes to SettingsViewModel for backup, inspection or
 * restore. Results come back as a queue from backupEventsFlow, collected only while the lifecycle
 * is STARTED; each event becomes a snackbar or a dialog and is then acknowledged so the next one
 * can surface. The event bindings record which event id a dialog belongs to, so a repeated
 * emission of the same event does not reinitialise a dialog that is already bound.
 */
package io.github.dalbetor.relay.ui.home.settings

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import io.github.dalbetor.relay.backup.RelayBackupManager
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

/**
 * While enabled is false no dialogs are composed, and the returned click callbacks do nothing,
 * though the remembered state is kept.
 */
@Composable
internal fun rememberSettingsBackupRestoreActions(
    settingsViewModel: SettingsViewModel,
    snackbarHostState: AppSnackbarHostState,
    onOtherSource: (BackupSourceType, backupNow: Boolean) -> Unit,
    enabled: Boolean = true,
): SettingsBackupRestoreActions {
    // policy.inspectBackup and policy.collectBackupEvents gate the two effects below, so
    // inspection and event handling can be paused independently of dialog rendering.
    val policy = settingsPageWorkPolicy(enabledForLifecycle = enabled)
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    var showBackupDialog by remember { mutableStateOf(false) }
    var showRestoreDialog by remember { mutableStateOf(false) }
    var showBackupSourceDialog by remember { mutableStateOf(false) }
    var showImportSourceDialog by remember { mutableStateOf(false) }
    // Holds the backup dialog's choices across the picker round trip, because the launcher result
    // carries only the destination Uri.
    var pendingBackupSelection by remember { mutableStateOf<BackupSelection?>(null) }
    var pendingRestoreUri by remember { mutableStateOf<Uri?>(null) }
    // Shows the inspection of a backup that has just been written, whereas restoreInspection
    // describes the file picked for restore.
    var backupInspectionDialog by remember { mutableStateOf<RelayBackupManager.BackupInspection?>(null) }
    var restoreInspection by remember { mutableStateOf<RelayBackupManager.BackupInspection?>(null) }
    var restoreInspectionLoading by remember { mutableStateOf(false) }
    // Kept in a State holder so the collector and the dialog callbacks always read the latest
    // bindings rather than a captured copy.
    val backupRestoreDialogEventBindings = remember { mutableStateOf(SettingsBackupDialogEventBindings()) }

    // The id is read before clearing so it can still be acknowledged; with no bound id this only
    // clears the binding.
    fun acknowledgeBackupInspectionEvent() {
        val eventId = backupRestoreDialogEventBindings.value.backupInspectionEventId
        backupRestoreDialogEventBindings.value = backupRestoreDialogEventBindings.value.clearBackupInspection()
        if (eventId != null) {
            settingsViewModel.acknowledgeBackupEvent(eventId)
        }
    }

    fun acknowledgeRestoreDialogEvent() {
        val eventId = backupRestoreDialogEventBindings.value.restoreEventId
        backupRestoreDialogEventBindings.value = backupRestoreDialogEventBindings.value.clearRestore()
        if (eventId != null) {
            settingsViewModel.acknowledgeBackupEvent(eventId)
        }
    }

    val backupLocationLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        val selection = pendingBackupSelection
        // Cleared before any check, so a cancelled picker cannot leave a stale selection for the
        // next backup.
        pendingBackupSelection = null
        val uri = result.data?.data
        // A cancelled picker, a missing Uri or no pending selection ends the flow without starting
        // a backup.
        if (result.resultCode != Activity.RESULT_OK || selection == null || uri == null) {
            return@rememberLauncherForActivityResult
        }
        settingsViewModel.performBackup(
            uri = uri,
            includeConfig = selection.includeConfig,
            includeRules = selection.includeRules,
            includeRecords = selection.includeRecords,
            includeDatabase = selection.includeDatabase,
        )
    }

    val importFileLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@rememberLauncherForActivityResult
        val uri = result.data?.data ?: return@rememberLauncherForActivityResult
        // Nothing is restored yet: opening the restore dialog with this Uri starts the inspection
        // effect below, and the restore waits for confirmation.
        pendingRestoreUri = uri
        showRestoreDialog = true
    }

    // Any change of key cancels and restarts the effect, so picking another file abandons the
    // running inspection; the finally block clears the loading flag even on cancellation.
    LaunchedEffect(policy.inspectBackup, showRestoreDialog, pendingRestoreUri) {
        if (!policy.inspectBackup) {
            restoreInspectionLoading = false
            return@LaunchedEffect
        }
        val uri = pendingRestoreUri
        if (!showRestoreDialog || uri == null) {
            restoreInspection = null
            restoreInspectionLoading = false
            return@LaunchedEffect
        }
        // Cleared first so the dialog never shows a previous file's details while the new one
        // loads.
        restoreInspection = null
        restoreInspectionLoading = true
        try {
            restoreInspection = settingsViewModel.inspectBackup(uri)
        } finally {
            restoreInspectionLoading = false
        }
    }

    LaunchedEffect(lifecycleOwner, settingsViewModel, policy.collectBackupEvents) {
        if (!policy.collectBackupEvents) return@LaunchedEffect
        // Collection stops below STARTED and restarts on return, which re-delivers the same head
        // event; the binding checks below keep that from reopening a dialog.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Only the oldest pending event is handled; it is acknowledged once shown or bound to a dialog.
            settingsViewModel.backupEventsFlow.collect { events ->
                val event = events.firstOrNull() ?: return@collect
                when (val uiEvent = event.event) {
                    is SettingsBackupEvent.BackupResult -> {
                        // A successful backup with an inspection opens a result dialog and defers
                        // acknowledgement until it is dismissed; any other backup result is a
                        // snackbar acknowledged at once.
                        if (uiEvent.success && uiEvent.inspection != null) {
                            // An already bound event returns without acknowledging, so it stays at
                            // the head of the queue until its dialog is dismissed.
                            if (backupRestoreDialogEventBindings.value.needsBackupInspectionInitialization(event.id)) {
                                backupInspectionDialog = uiEvent.inspection
                                backupRestoreDialogEventBindings.value = backupRestoreDialogEventBindings.value.bindBackupInspection(event.id)
                            } else return@collect
                        } else {
                            snackbarHostState.showLatestSnackbar(backupResultMessage(context, uiEvent.success))
                            settingsViewModel.acknowledgeBackupEvent(event.id)
                        }
                    }

                    is SettingsBackupEvent.RestoreResult -> {
                        snackbarHostState.showLatestSnackbar(restoreResultMessage(context, uiEvent.result))
                        settingsViewModel.acknowledgeBackupEvent(event.id)
                    }

                    is SettingsBackupEvent.ImportDialogConfirm -> {
                        // The event carries the Uri as a string, and loading is set to true here
                        // so the dialog shows a loading state before the inspection effect runs.
                        if (backupRestoreDialogEventBindings.value.needsRestoreInitialization(event.id)) {
                            pendingRestoreUri = uiEvent.uri.toUri()
                            restoreInspection = null
                            restoreInspectionLoading = true
                            showRestoreDialog = true
                            backupRestoreDialogEventBindings.value = backupRestoreDialogEventBindings.value.bindRestore(event.id)
                        } else return@collect
                    }
                }
            }
        }
    }

    if (enabled) {
        // Both restore callbacks reset all restore state and acknowledge any bound import event;
        // confirming also passes the chosen parts to performRestore.
        BackupRestoreDialogHost(
            showBackupDialog = showBackupDialog,
            showRestoreDialog = showRestoreDialog,
            pendingRestoreUri = pendingRestoreUri,
            restoreInspection = restoreInspection,
            restoreInspectionLoading = restoreInspectionLoading,
            onDismissBackupDialog = {
                showBackupDialog = false
            },
            onConfirmBackup = { selection ->
                showBackupDialog = false
                pendingBackupSelection = selection
                backupLocationLauncher.launch(RelayBackupManager.getExportRuleListSAFIntent(context, selection.includeDatabase))
            },
            onDismissRestoreDialog = {
                showRestoreDialog = false
                pendingRestoreUri = null
                restoreInspection = null
                restoreInspectionLoading = false
                acknowledgeRestoreDialogEvent()
            },
            onConfirmRestore = { uri, selection ->
                showRestoreDialog = false
                pendingRestoreUri = null
                restoreInspection = null
                restoreInspectionLoading = false
                settingsViewModel.performRestore(
                    uri = uri,
                    includeConfig = selection.includeConfig,
                    includeRules = selection.includeRules,
                    includeRecords = selection.includeRecords,
                    includeDatabase = selection.includeDatabase,
                )
                acknowledgeRestoreDialogEvent()
            },
        )
        // Dismissing the result dialog is the only path that acknowledges a successful backup
        // event bound to it.
        backupInspectionDialog?.let { inspection ->
            BackupInspectionResultDialog(
                inspection = inspection,
                onDismiss = {
                    backupInspectionDialog = null
                    acknowledgeBackupInspectionEvent()
                },
            )
        }
        // LOCAL opens the selection dialog, and the picker launches only after confirmation;
        // Google Drive and WebDAV go to onOtherSource with backupNow false.
        if (showBackupSourceDialog) {
            BackupSourceDialog(
                title = stringResource(R.string.dialog_backup_source_title),
                onDismiss = { showBackupSourceDialog = false },
                onSourceSelected = { type ->
                    showBackupSourceDialog = false
                    when (type) {
                        BackupSourceType.LOCAL -> showBackupDialog = true
                        BackupSourceType.GOOGLE_DRIVE, BackupSourceType.WEBDAV -> onOtherSource(type, false)
                    }
                },
            )
        }
        if (showImportSourceDialog) {
            BackupSourceDialog(
                title = stringResource(R.string.dialog_restore_source_title),
                onDismiss = { showImportSourceDialog = false },
                onSourceSelected = { type ->
                    showImportSourceDialog = false
                    when (type) {
                        // A local restore skips any selection step and goes straight to the file
                        // picker, whose result opens the restore dialog.
                        BackupSourceType.LOCAL -> importFileLauncher.launch(RelayBackupManager.getImportRuleListSAFIntent(context))
                        BackupSourceType.GOOGLE_DRIVE, BackupSourceType.WEBDAV -> onOtherSource(type, false)
                    }
                },
            )
        }
    }

    // enabled is checked again inside each callback, so a disabled page ignores clicks even if a
    // callback was captured earlier.
    return SettingsBackupRestoreActions(
        onBackupClick = { if (enabled) showBackupSourceDialog = true },
        onRestoreClick = { if (enabled) showImportSourceDialog = true },
    )
}

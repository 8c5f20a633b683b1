/*
 * Holds the backup and restore dialogs of the settings page. The host shows each dialog from a
 * flag the caller owns; the restore dialog also needs a picked file URI. Both go through one
 * selection dialog that keeps its own switch state and hands back a BackupSelection on confirm.
 * Inspection results from RelayBackupManager feed a counts text. The two plain functions turn a
 * backup outcome or an import result into a localized message for the caller to show.
 */
package io.github.dalbetor.relay.ui.home.settings

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.backup.RelayBackupManager
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.smscode.runtime.contract.backup.BackupImportResult
import io.github.dalbetor.smscode.runtime.contract.backup.ImportResult
import io.github.dalbetor.uikit.preference.AppArrowItem
import io.github.dalbetor.uikit.preference.StateSwitchItem
import io.github.dalbetor.uikit.surface.AppAlertDialog
import io.github.dalbetor.uikit.surface.AppPrimaryButton
import io.github.dalbetor.uikit.surface.AppTextButton
import io.github.dalbetor.uikit.text.AppText

/** The local backup dialog and the restore dialog, each shown while its flag is set. */
@Composable
internal fun BackupRestoreDialogHost(
    showBackupDialog: Boolean,
    showRestoreDialog: Boolean,
    pendingRestoreUri: Uri?,
    restoreInspection: RelayBackupManager.BackupInspection?,
    restoreInspectionLoading: Boolean,
    onDismissBackupDialog: () -> Unit,
    onConfirmBackup: (BackupSelection) -> Unit,
    onDismissRestoreDialog: () -> Unit,
    onConfirmRestore: (Uri, BackupSelection) -> Unit,
) {
    // A backup inspects no file, so this dialog gets no inspection and is never in the loading
    // state.
    if (showBackupDialog) {
        BackupSelectionDialog(
            title = stringResource(R.string.dialog_backup_title),
            message = stringResource(R.string.dialog_backup_msg),
            inspection = null,
            loading = false,
            onDismiss = onDismissBackupDialog,
            onConfirm = onConfirmBackup,
        )
    }
    // Copied into a local val so the null check smart-casts, and so the confirm lambda captures
    // this non-null URI.
    val uri = pendingRestoreUri
    // If the flag is set but no URI is present, nothing is shown; the dialog appears only once
    // both hold.
    if (showRestoreDialog && uri != null) {
        BackupSelectionDialog(
            title = stringResource(R.string.dialog_restore_title),
            message = stringResource(R.string.dialog_restore_msg),
            inspection = restoreInspection,
            loading = restoreInspectionLoading,
            onDismiss = onDismissRestoreDialog,
            onConfirm = { selection -> onConfirmRestore(uri, selection) },
        )
    }
}

/** Which parts go into (or come back from) a backup; a restore also shows what the file holds. */
@Composable
private fun BackupSelectionDialog(
    title: String,
    message: String,
    inspection: RelayBackupManager.BackupInspection?,
    loading: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (BackupSelection) -> Unit,
) {
    // The switch state starts from BackupSelection's defaults each time the dialog enters
    // composition and is lost when it leaves.
    var selection by remember { mutableStateOf(BackupSelection()) }
    // Confirm stays disabled while an inspection is loading or when hasSelection() is false, so
    // onConfirm only receives a selection with at least one part chosen.
    AppAlertDialog(
        onDismissRequest = onDismiss,
        title = { AppText(title) },
        text = {
            Column {
                AppText(message)
                // The loading text and the inspection text can appear together if the caller
                // passes both.
                if (loading) AppText(stringResource(R.string.backup_inspect_loading))
                inspection?.let { InspectionText(it) }
                // Each switch replaces the whole selection with a copy. That state write
                // recomposes both the switches and the confirm button's enabled check.
                StateSwitchItem(stringResource(R.string.item_config), null, selection.includeConfig) {
                    selection = selection.copy(includeConfig = it)
                }
                StateSwitchItem(stringResource(R.string.item_rules), null, selection.includeRules) {
                    selection = selection.copy(includeRules = it)
                }
                StateSwitchItem(stringResource(R.string.item_records), null, selection.includeRecords) {
                    selection = selection.copy(includeRecords = it)
                }
                StateSwitchItem(stringResource(R.string.item_database_with_note), null, selection.includeDatabase) {
                    selection = selection.copy(includeDatabase = it)
                }
            }
        },
        confirmButton = {
            AppPrimaryButton(stringResource(R.string.confirm), { onConfirm(selection) }, enabled = selection.hasSelection() && !loading)
        },
        dismissButton = { AppTextButton(stringResource(R.string.cancel), onDismiss) },
    )
}

@Composable
private fun InspectionText(inspection: RelayBackupManager.BackupInspection) {
    // An unreadable payload shows only the unavailable text and skips both the counts and the
    // database line.
    if (!inspection.payloadReadable) {
        AppText(stringResource(R.string.backup_inspect_unavailable))
        return
    }
    // The format arguments go in the order rules, preferences, records, and the string resource
    // must take them in that order.
    AppText(stringResource(R.string.backup_inspect_payload_counts, inspection.ruleCount, inspection.preferenceCount, inspection.recordCount))
    // Whether the file holds a database picks between the present text and the missing-database
    // hint.
    AppText(
        stringResource(
            if (inspection.databasePresent) R.string.backup_inspect_database_present else R.string.backup_inspect_missing_database_hint,
        ),
    )
}

/** What a finished backup file holds. */
@Composable
internal fun BackupInspectionResultDialog(
    inspection: RelayBackupManager.BackupInspection,
    onDismiss: () -> Unit,
) {
    AppAlertDialog(
        onDismissRequest = onDismiss,
        title = { AppText(stringResource(R.string.backup_inspect_title)) },
        text = {
            Column {
                // The success text comes first, followed by what the written file holds.
                AppText(stringResource(R.string.backup_success))
                InspectionText(inspection)
            }
        },
        confirmButton = { AppPrimaryButton(stringResource(R.string.confirm), onDismiss) },
    )
}

/** The places a backup can go to or come from. */
@Composable
internal fun BackupSourceDialog(
    title: String,
    onDismiss: () -> Unit,
    onSourceSelected: (BackupSourceType) -> Unit,
) {
    AppAlertDialog(
        onDismissRequest = onDismiss,
        title = { AppText(title) },
        text = {
            Column {
                // Each row only reports its source type; closing the dialog is left to the caller.
                AppArrowItem(title = stringResource(R.string.backup_source_local), onClick = { onSourceSelected(BackupSourceType.LOCAL) })
                AppArrowItem(title = stringResource(R.string.backup_source_google), onClick = { onSourceSelected(BackupSourceType.GOOGLE_DRIVE) })
                AppArrowItem(title = stringResource(R.string.backup_source_webdav), onClick = { onSourceSelected(BackupSourceType.WEBDAV) })
            }
        },
        confirmButton = { AppTextButton(stringResource(R.string.cancel), onDismiss) },
    )
}

/**
 * Maps the boolean outcome of a backup to the success or the failure string.
 */
internal fun backupResultMessage(context: Context, success: Boolean): String =
    context.getString(if (success) R.string.backup_success else R.string.backup_failed)

/**
 * As an expression, this when must cover every ImportResult value, so a new value will not compile
 * until it is given a message.
 */
internal fun restoreResultMessage(context: Context, result: BackupImportResult): String =
    context.getString(
        when (result.result) {
            // For example, a VERSION_TOO_NEW result gives the too-new import failure text rather
            // than a generic error.
            ImportResult.SUCCESS -> R.string.restore_success
            ImportResult.READ_ERROR -> R.string.import_failed_read_error
            ImportResult.BACKUP_INVALID -> R.string.import_failed_backup_invalid
            ImportResult.VERSION_MISSED -> R.string.import_failed_version_missed
            ImportResult.VERSION_TOO_OLD -> R.string.import_failed_version_too_old
            ImportResult.VERSION_TOO_NEW -> R.string.import_failed_version_too_new
        },
    )

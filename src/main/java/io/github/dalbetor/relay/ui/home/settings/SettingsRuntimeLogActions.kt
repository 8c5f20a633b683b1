/*
 * Builds the click handlers for the runtime log rows and also composes the two dialogs they open.
 * The handlers only flip remembered flags or launch work on the composition's coroutine scope. The
 * function must therefore run on every composition for the dialogs to appear. File work runs on
 * the IO dispatcher, and results come back as snackbars or as a fresh diagnostics snapshot.
 */
package io.github.dalbetor.relay.ui.home.settings

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.ui.common.ConfirmDialog
import io.github.dalbetor.smscode.runtime.common.diagnostics.LogBundleExporter
import io.github.dalbetor.smscode.runtime.common.diagnostics.RuntimeDiagnosticsConfig
import io.github.dalbetor.smscode.runtime.common.diagnostics.RuntimeLogStore
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar
import io.github.dalbetor.xposed.diagnostics.DiagnosticArchive
import io.github.dalbetor.xposed.diagnostics.DiagnosticExportMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Click callbacks of the runtime log rows. */
internal data class SettingsRuntimeLogActions(
    val onRuntimeLogTitleClick: () -> Unit,
    val onRuntimeLogRetentionClick: () -> Unit,
    val onClearLog: () -> Unit,
)

/**
 * Sharing builds the diagnostics zip and hands it to the system share sheet; the retention row opens
 * its dialog; clearing asks first, then deletes the runtime log files.
 */
@Composable
internal fun rememberSettingsRuntimeLogActions(
    diagnostics: DiagnosticsSettingsSnapshot?,
    repository: SettingsPreferencesRepository,
    snackbarHostState: AppSnackbarHostState,
    onDiagnosticsChange: (DiagnosticsSettingsSnapshot?) -> Unit,
    notifySaved: () -> Unit,
): SettingsRuntimeLogActions {
    val context = LocalContext.current
    /**
     * Jobs launched on this scope are cancelled when this function leaves composition.
     */
    val scope = rememberCoroutineScope()
    var showRetentionDialog by remember { mutableStateOf(false) }
    var showClearConfirm by remember { mutableStateOf(false) }

    /**
     * Unlike the retention dialog below, the clear confirmation does not depend on the diagnostics
     * snapshot.
     */
    if (showClearConfirm) {
        ConfirmDialog(
            message = stringResource(R.string.runtime_log_clear_confirm_message),
            title = stringResource(R.string.runtime_log_clear_confirm_title),
            onDismissRequest = { showClearConfirm = false },
            onConfirm = {
                scope.launch {
                    // The boolean from clear picks the message: false selects the partial-failure
                    // text.
                    val cleared = withContext(Dispatchers.IO) { RuntimeLogStore.clear(context) }
                    snackbarHostState.showLatestSnackbar(
                        context.getString(if (cleared) R.string.runtime_log_cleared else R.string.runtime_log_clear_partial_failed),
                    )
                }
            },
        )
    }

    /**
     * With a null snapshot the retention dialog stays hidden even when its flag is set, because it
     * needs the current days value.
     */
    if (showRetentionDialog && diagnostics != null) {
        SettingsRuntimeLogRetentionDialog(
            days = diagnostics.runtimeLogRetentionDays,
            onDismissRequest = { showRetentionDialog = false },
            onConfirm = { days ->
                showRetentionDialog = false
                scope.launch {
                    // The new value is written before the snapshot is reloaded, so the caller
                    // receives the saved days. notifySaved runs only after both steps.
                    repository.setRuntimeLogRetentionDays(days)
                    onDiagnosticsChange(repository.getDiagnosticsSettings())
                    notifySaved()
                }
            },
        )
    }

    return SettingsRuntimeLogActions(
        onRuntimeLogTitleClick = {
            scope.launch {
                // The verbose flag selects the export mode, and a null snapshot counts as off.
                val mode = DiagnosticExportMode.fromDebugLogging(diagnostics?.verboseLogEnabled == true)
                val shared = withContext(Dispatchers.IO) {
                    // A null file from the exporter ends the block with false, which leads to the
                    // export-failed snackbar.
                    val file = LogBundleExporter.exportToFile(mode, context, RuntimeDiagnosticsConfig.current()) ?: return@withContext false
                    runCatching {
                        // The provider authority is built from the package name plus
                        // .fileprovider.
                        val intent = DiagnosticArchive.buildShareIntent(context, file, "${context.packageName}.fileprovider")
                        // NEW_TASK is added because the start goes through the context from
                        // LocalContext. Any exception while building the intent or starting the
                        // chooser turns into a false share result.
                        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }.isSuccess
                }
                // Only a failure shows a snackbar; a successful share shows nothing.
                if (!shared) snackbarHostState.showLatestSnackbar(context.getString(R.string.runtime_log_export_failed))
            }
        },
        onRuntimeLogRetentionClick = { showRetentionDialog = true },
        onClearLog = { showClearConfirm = true },
    )
}

/*
 * Draws the cloud backup page from CloudBackupViewModel's state and forwards taps to it. State
 * arrives as a StateFlow collected into Compose. One-shot events such as success messages and
 * Drive consent requests go through CloudBackupEventCollector, which shows snackbars or launches
 * the consent intent. Restore and delete are held as a pending backup id until ConfirmDialog's OK.
 * The route's initial source and back-up-now request run once in a LaunchedEffect. The same body
 * goes into the Miuix or Expressive scaffold, whichever style is current.
 */
package io.github.dalbetor.relay.ui.backup

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.backup.BackupSource
import io.github.dalbetor.relay.backup.CloudBackupMeta
import io.github.dalbetor.relay.backup.webdav.WebDavConfig
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.preference.AppArrowItem
import io.github.dalbetor.relay.backup.drive.GoogleDriveAuthorization
import io.github.dalbetor.relay.ui.common.StateSwitchItem
import io.github.dalbetor.relay.ui.common.ConfirmDialog
import io.github.dalbetor.uikit.surface.AppListItem
import io.github.dalbetor.uikit.surface.AppPrimaryButton
import io.github.dalbetor.uikit.surface.AppTextButton
import io.github.dalbetor.uikit.surface.AppTextField
import io.github.dalbetor.uikit.surface.PageScaffoldExpressive
import io.github.dalbetor.uikit.surface.PageScaffoldMiuix
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.flow.first
import org.koin.compose.viewmodel.koinViewModel

/**
 * The cloud backup page: choose the source, set up the WebDAV server or sign in to Google Drive,
 * switch auto backup, back up now, and restore or delete the listed backups (each asked first).
 * initialSource names a BackupSource; backupNow starts a backup at once.
 */
@Composable
fun CloudBackupScreen(
    initialSource: String?,
    backupNow: Boolean,
    onBack: () -> Unit,
) {
    val viewModel = koinViewModel<CloudBackupViewModel>()
    val state by viewModel.uiState.collectAsState()
    val snackbarHostState = remember { AppSnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The consent screen's answer goes back to the view model; any result other than RESULT_OK
    // hands it null instead of the returned data.
    val authorizationLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        viewModel.onGoogleDriveAuthorizationResult(result.data.takeIf { result.resultCode == Activity.RESULT_OK })
    }
    // The page must be hosted in an Activity, since the non-null assertion throws otherwise; the
    // activity is also where a Drive consent is requested from.
    val activity = LocalActivity.current!!
    val context = LocalContext.current
    // Checked once for the page's lifetime because remember has no keys, so a change in
    // availability while the page is open is not seen.
    val hasGoogleDriveBackup = remember { GoogleDriveAuthorization.isAvailable(context) }
    // A State rather than a plain value, so the action remembered below reads the source selected
    // at click time even though it is rebuilt only when viewModel or activity change.
    val selectedSource = rememberUpdatedState(state.selectedSource)
    val requestBackupNow = remember(viewModel, activity) { RequestBackupNowAction(hasGoogleDriveBackup, viewModel, selectedSource, activity) }
    // Id of the backup awaiting confirmation: non-null shows the dialog, null hides it.
    // pendingDelete works the same way.
    var pendingRestore by remember { mutableStateOf<String?>(null) }
    var pendingDelete by remember { mutableStateOf<String?>(null) }
    // Built anew on each composition with the strings resolved here; the collecting effect below
    // restarts only when viewModel changes.
    val collector = CloudBackupEventCollector(
        stringResource(R.string.cloud_backup_backup_success),
        stringResource(R.string.cloud_backup_restore_success),
        stringResource(R.string.cloud_backup_webdav_connection_success),
        authorizationLauncher,
        scope,
        snackbarHostState,
    )
    // The view model's events come from receiveAsFlow, so each event is received once, by this
    // collection, and events sent before it starts wait in the channel's buffer.
    LaunchedEffect(viewModel) { viewModel.events.collect(collector) }
    // The route's source and back-up-now apply once, when the page opens; a WebDAV backup waits for its server.
    LaunchedEffect(initialSource, backupNow) {
        // Matched against enum names exactly, so a null or unknown initialSource, such as "webdav"
        // in lower case, does nothing, not even back-up-now.
        val source = BackupSource.entries.firstOrNull { it.name == initialSource } ?: return@LaunchedEffect
        // Skipped when the source is already selected, since switching clears the list and reloads
        // it.
        if (source != viewModel.uiState.value.selectedSource) viewModel.switchBackupSource(source)
        if (!backupNow) return@LaunchedEffect
        // Suspends until the view model's init has read the stored WebDAV config into state, so
        // backupNow does not stop at "no server configured"; if none is stored, it waits until one
        // is saved while the page is open.
        if (source == BackupSource.WEBDAV) viewModel.uiState.first { it.webDavConfig != null }
        viewModel.backupNow(activity)
    }

    // Shared by both scaffolds, which pass in their inner padding and a modifier for the outer
    // box.
    val body: @Composable (PaddingValues, Modifier) -> Unit = { innerPadding, contentModifier ->
        Box(contentModifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize().padding(innerPadding).verticalScroll(rememberScrollState())) {
                AppText(stringResource(R.string.cloud_backup_source_title), Modifier.padding(16.dp))
                // One row per source, with a check mark on the selected one; a tap always switches
                // and reloads, even on the source already selected.
                BackupSource.entries.forEach { source ->
                    AppArrowItem(
                        title = stringResource(if (source == BackupSource.WEBDAV) R.string.backup_source_webdav else R.string.backup_source_google),
                        summary = if (source == state.selectedSource) "✓" else null,
                        onClick = { viewModel.switchBackupSource(source) },
                    )
                }
                // Any source other than WEBDAV is shown here as Google Drive.
                if (state.selectedSource == BackupSource.WEBDAV) {
                    WebDavConfigForm(state.webDavConfig, viewModel::saveWebDavConfig, viewModel::removeWebDavConfig)
                } else {
                    AppText(stringResource(R.string.cloud_backup_google_drive_location, state.googleDriveFolder), Modifier.padding(horizontal = 16.dp))
                    if (!state.googleDriveAuthorized) {
                        // Shown only until a token is held; loadBackups goes through
                        // withTransport, which asks Google for a token and may raise the consent
                        // screen.
                        AppArrowItem(title = stringResource(R.string.cloud_backup_login_required), onClick = viewModel::loadBackups)
                    }
                }
                StateSwitchItem(
                    title = stringResource(R.string.cloud_backup_auto_enable),
                    summary = stringResource(R.string.cloud_backup_auto_summary) + (state.lastBackupTime?.let {
                        "\n" + stringResource(R.string.cloud_backup_last_backup, DateFormat.getDateTimeInstance().format(Date(it)))
                    } ?: ""),
                    checked = state.autoBackupEnabled,
                    onCheckedChange = viewModel::setAutoBackup,
                )
                // Disabled while an action is running, so a second backup cannot be started from
                // here meanwhile.
                AppPrimaryButton(stringResource(R.string.cloud_backup_manual_backup), requestBackupNow, Modifier.padding(16.dp), enabled = !state.isLoading)
                AppText(stringResource(R.string.cloud_backup_list_title), Modifier.padding(16.dp))
                if (state.backups.isEmpty()) AppText(stringResource(R.string.cloud_backup_no_backups), Modifier.padding(horizontal = 16.dp))
                // Restore and delete only record the id; the action itself runs from the dialog
                // below.
                state.backups.forEach { item ->
                    BackupListItem(item, { pendingRestore = item.id }, { pendingDelete = item.id })
                }
            }
            // No reset on confirm is needed: ConfirmDialog calls onDismissRequest before
            // onConfirm, so pendingRestore is already null when the restore starts.
            pendingRestore?.let { id ->
                ConfirmDialog(stringResource(R.string.cloud_backup_restore_confirm), { viewModel.restoreBackup(id) }, { pendingRestore = null })
            }
            pendingDelete?.let { id ->
                ConfirmDialog(stringResource(R.string.cloud_backup_delete_confirm), { viewModel.deleteBackup(id) }, { pendingDelete = null })
            }
            // Placed last in the Box, so snackbars draw above the scrolling column.
            AppSnackbarHost(snackbarHostState)
        }
    }
    val title = stringResource(R.string.cloud_backup_screen_title)
    // The when covers both UiKitStyle values, and both scaffolds get the same title, back action
    // and body.
    when (currentUiKitStyle()) {
        UiKitStyle.Miuix -> PageScaffoldMiuix(title = title, onBack = onBack, content = body)
        UiKitStyle.Expressive -> PageScaffoldExpressive(title = title, onBack = onBack, content = body)
    }
}

/**
 * Edits the WebDAV fields locally; nothing reaches the view model until Save is pressed.
 */
@Composable
private fun WebDavConfigForm(config: WebDavConfig?, onSave: (WebDavConfig) -> Unit, onRemove: () -> Unit) {
    // Keyed on config, so when a config is loaded or saved all four fields reset to it and unsaved
    // edits are dropped; a null config gives empty fields.
    var url by remember(config) { mutableStateOf(config?.serverUrl.orEmpty()) }
    var username by remember(config) { mutableStateOf(config?.username.orEmpty()) }
    var password by remember(config) { mutableStateOf(config?.password.orEmpty()) }
    var remotePath by remember(config) { mutableStateOf(config?.remotePath.orEmpty()) }
    Column(Modifier.padding(horizontal = 16.dp)) {
        AppTextField(url, { url = it }, label = stringResource(R.string.cloud_backup_webdav_server_url))
        AppTextField(username, { username = it }, label = stringResource(R.string.cloud_backup_webdav_username))
        AppTextField(password, { password = it }, label = stringResource(R.string.cloud_backup_webdav_password))
        AppTextField(remotePath, { remotePath = it }, label = stringResource(R.string.cloud_backup_webdav_remote_path))
        Row {
            // Save needs a non-blank URL and sends the fields exactly as typed, untrimmed; the
            // view model then checks the connection.
            AppTextButton(stringResource(R.string.cloud_backup_save), { onSave(WebDavConfig(url, username, password, remotePath)) }, enabled = url.isNotBlank())
            // Remove appears only while a config is stored.
            if (config != null) AppTextButton(stringResource(R.string.cloud_backup_remove_config), onRemove)
        }
    }
}

/** One backup in the list: its name, size and time, with restore and delete. */
@Composable
internal fun BackupListItem(item: CloudBackupMeta, onRestore: () -> Unit, onDelete: () -> Unit) {
    // The size is shown divided by 1024 (2048 shows as 2), and modifiedTime goes into its string
    // as it is.
    AppListItem(
        title = item.name,
        summary = stringResource(R.string.cloud_backup_item_size, item.size / 1024) + " · " +
            stringResource(R.string.cloud_backup_item_time, item.modifiedTime),
        trailingContent = {
            Row {
                AppTextButton(stringResource(R.string.cloud_backup_restore), onRestore)
                AppTextButton(stringResource(R.string.cloud_backup_delete), onDelete)
            }
        },
    )
}

/**
 * Google Drive with neither Play services' sign-in nor a granted token says so; otherwise the
 * selected source backs up, asking Drive consent from activity.
 */
internal fun requestBackupNow(
    hasGoogleDriveBackup: Boolean,
    viewModel: CloudBackupViewModel,
    selectedSource: State<BackupSource>,
    activity: Activity,
) {
    // Sign-in counts as missing only when Play services' sign-in is unavailable and no token has
    // been granted yet; either one lets the backup go ahead.
    val signInMissing = !hasGoogleDriveBackup && !viewModel.uiState.value.googleDriveAuthorized
    // Any other source backs up at once; WEBDAV, for example, ignores Google sign-in entirely. The
    // activity is passed so a Drive consent can be shown from it.
    if (selectedSource.value == BackupSource.GOOGLE_DRIVE && signInMissing) viewModel.reportGoogleDriveSignInRequired() else viewModel.backupNow(activity)
}

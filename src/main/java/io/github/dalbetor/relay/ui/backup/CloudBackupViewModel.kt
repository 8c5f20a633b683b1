/*
 * Holds the cloud backup page's state and carries out its actions against WebDAV or Google Drive.
 * State lives in one StateFlow changed by copy, and one-shot results go through a buffered event
 * channel that the page collects. Every action goes through withTransport, which picks the WebDAV
 * client or a Drive client for the in-memory token. The work then runs in run, off the main
 * thread, with isLoading set and failures turned into Error events. The init block loads the
 * WebDAV config once and follows the settings and Drive folder stores for as long as the view
 * model lives.
 */
package io.github.dalbetor.relay.ui.backup

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.github.dalbetor.relay.backup.BackupSource
import io.github.dalbetor.relay.backup.CloudBackupMeta
import io.github.dalbetor.relay.backup.CloudBackupSettings
import io.github.dalbetor.relay.backup.CloudBackupSettingsStore
import io.github.dalbetor.relay.backup.CloudBackupTransport
import io.github.dalbetor.relay.backup.CloudBackupWorker
import io.github.dalbetor.relay.backup.CloudBackups
import io.github.dalbetor.relay.backup.drive.GoogleDriveAuthorization
import io.github.dalbetor.relay.backup.drive.GoogleDriveBackupConfig
import io.github.dalbetor.relay.backup.drive.GoogleDriveBackupConfigStore
import io.github.dalbetor.relay.backup.webdav.WebDavClient
import io.github.dalbetor.relay.backup.webdav.WebDavConfig
import io.github.dalbetor.relay.backup.webdav.WebDavConfigStore
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.xposed.logging.XLog
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The cloud backup page: the chosen source, its backup list and the auto-backup switch. WebDAV
 * backups go to the configured server, Google Drive backups to the configured Drive folder once
 * Google's sign-in service has granted a token.
 */
class CloudBackupViewModel(
    application: Application,
    private val webDavStore: WebDavConfigStore = WebDavConfigStore(application),
) : AndroidViewModel(application) {
    private val context get() = getApplication<Application>()
    private val settingsStore = CloudBackupSettingsStore(application)
    private val driveStore = GoogleDriveBackupConfigStore(application)
    /**
     * Kept only in memory, so a new view model instance must get a token from Google again before
     * its first Drive action.
     */
    private var driveToken: String? = null

    sealed interface CloudBackupEvent {
        data object BackupSuccess : CloudBackupEvent
        data object RestoreSuccess : CloudBackupEvent
        data object WebDavConnectionSuccess : CloudBackupEvent
        data object LoginSuccess : CloudBackupEvent
        /**
         * The page launches this intent for the consent screen and feeds the result to
         * onGoogleDriveAuthorizationResult.
         */
        data class GoogleDriveAuthorizationRequired(val pendingIntent: PendingIntent) : CloudBackupEvent
        /**
         * The page shows the message as it is; failures caught in run are prefixed with the
         * source's name.
         */
        data class Error(val message: String) : CloudBackupEvent
    }

    /**
     * Google Drive is the selected source until the route or the user switches it.
     */
    data class CloudBackupUiState(
        val selectedSource: BackupSource = BackupSource.GOOGLE_DRIVE,
        val backups: List<CloudBackupMeta> = emptyList(),
        val isLoading: Boolean = false,
        val autoBackupEnabled: Boolean = false,
        val autoBackupSource: BackupSource = BackupSource.GOOGLE_DRIVE,
        val webDavConfig: WebDavConfig? = null,
        val lastBackupTime: Long? = null,
        val googleDriveAuthorized: Boolean = false,
        val googleDriveFolder: String = GoogleDriveBackupConfig.DEFAULT_FOLDER_PATH,
    )

    private val _uiState = MutableStateFlow(CloudBackupUiState())
    val uiState: StateFlow<CloudBackupUiState> = _uiState.asStateFlow()

    /**
     * Buffered, so send seldom suspends and trySend from non-suspending callers fails only when
     * the buffer is full. Events sent while nobody collects wait in the buffer.
     */
    private val eventChannel = Channel<CloudBackupEvent>(Channel.BUFFERED)
    val events: Flow<CloudBackupEvent> = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // A load that throws counts as no config.
            val config = withContext(Dispatchers.IO) { runCatching { webDavStore.load() }.getOrNull() }
            // A config saved meanwhile is newer than the one read here.
            _uiState.update { if (it.webDavConfig == null) it.copy(webDavConfig = config) else it }
        }
        viewModelScope.launch {
            settingsStore.observeSettings().collect { settings ->
                _uiState.update {
                    // lastBackupTime is read from the store on each settings emission rather than
                    // taken from settings.
                    it.copy(autoBackupEnabled = settings.autoBackupEnabled, autoBackupSource = settings.autoBackupSource, lastBackupTime = settingsStore.lastBackupTime())
                }
            }
        }
        viewModelScope.launch {
            driveStore.observeConfig().collect { config -> _uiState.update { it.copy(googleDriveFolder = config.folderPath) } }
        }
    }

    fun loadBackups() {
        // The source is captured now, so a list that arrives after the user switched source is
        // dropped rather than shown under the wrong source.
        val source = _uiState.value.selectedSource
        // Sorted by name, descending: names b, a, c are listed as c, b, a.
        withTransport { transport ->
            val backups = transport.list().sortedByDescending { it.name }
            _uiState.update { if (it.selectedSource == source) it.copy(backups = backups) else it }
        }
    }

    /** Saves the config, then checks it by making the backup folder and listing it. */
    fun saveWebDavConfig(config: WebDavConfig) {
        viewModelScope.launch {
            // Stored first, so the config survives even if the connection check below fails; that
            // failure only raises an Error.
            withContext(Dispatchers.IO) { webDavStore.save(config) }
            // State is updated before webDav runs because webDav reads the config from state, not
            // from this parameter.
            _uiState.update { it.copy(webDavConfig = config) }
            webDav { client ->
                client.ensureFolder()
                _uiState.update { it.copy(backups = client.list().sortedByDescending { b -> b.name }) }
                eventChannel.send(CloudBackupEvent.WebDavConnectionSuccess)
            }
        }
    }

    /** Downloads the backup, copies its database in and puts its settings back. */
    fun restoreBackup(backupId: String) {
        // Uses the source selected at the time of the call.
        withTransport { transport ->
            CloudBackups.restore(context, transport, backupId)
            eventChannel.send(CloudBackupEvent.RestoreSuccess)
        }
    }

    fun deleteBackup(backupId: String) {
        withTransport { transport ->
            transport.delete(backupId)
            // After a successful delete the list is trimmed locally instead of being fetched
            // again.
            _uiState.update { it.copy(backups = it.backups.filterNot { b -> b.id == backupId }) }
        }
    }

    /** Auto backup goes to the source chosen when it is switched on; the daily work runs while it is on. */
    fun setAutoBackup(enabled: Boolean) {
        // Turning on takes the selected source, while turning off keeps the stored one. For
        // example, switching on with WEBDAV selected and then off with Google Drive selected
        // leaves WEBDAV as autoBackupSource.
        val settings = CloudBackupSettings(enabled, if (enabled) _uiState.value.selectedSource else _uiState.value.autoBackupSource)
        // uiState is not changed here; the settings collector in init picks up the saved values.
        settingsStore.save(settings)
        CloudBackupWorker.schedule(context, enabled)
    }

    /** A new source starts with an empty list and loads its own. */
    fun switchBackupSource(source: BackupSource) {
        // Cleared before loading, so the old source's backups never show under the new one.
        _uiState.update { it.copy(selectedSource = source, backups = emptyList()) }
        loadBackups()
    }

    /** Without a WebDAV config its backups can no longer be listed. */
    fun removeWebDavConfig() {
        webDavStore.clear()
        // The list is emptied only when WebDAV is selected; a Google Drive list stays as it is.
        _uiState.update { state ->
            if (state.selectedSource == BackupSource.WEBDAV) state.copy(backups = emptyList(), webDavConfig = null) else state.copy(webDavConfig = null)
        }
    }

    /** Google Drive access granted: the token serves the Drive actions from now on, starting with the list. */
    fun onGoogleDriveAuthorized(token: String) {
        // Set before loadBackups so that withTransport takes the cached-token path instead of
        // asking Google again.
        driveToken = token
        _uiState.update { it.copy(googleDriveAuthorized = true) }
        // trySend, because this function does not suspend.
        eventChannel.trySend(CloudBackupEvent.LoginSuccess)
        loadBackups()
    }

    /** The consent screen's answer: its token, or the canceled message. */
    fun onGoogleDriveAuthorizationResult(data: Intent?) {
        // A null token, including the null the page passes for a non-OK result, gives the canceled
        // message.
        GoogleDriveAuthorization.tokenFromConsent(context, data)?.let(::onGoogleDriveAuthorized)
            ?: eventChannel.trySend(CloudBackupEvent.Error(context.getString(R.string.cloud_backup_drive_authorization_canceled)))
    }

    /** Google Drive needs Play services' sign-in; without it the page says so. */
    fun reportGoogleDriveSignInRequired() {
        eventChannel.trySend(CloudBackupEvent.Error(context.getString(R.string.cloud_backup_list_sign_in_required)))
    }

    /**
     * Runs block with the selected source's transport. Google Drive first needs a token: one granted
     * at once is kept, a consent goes to the page to launch (from authorizationContext, the activity
     * when one is at hand), and without sign-in the page says so.
     */
    private fun withTransport(authorizationContext: Context = context, block: suspend (CloudBackupTransport) -> Unit) {
        // WebDAV needs no token, and its client is passed to block as the transport.
        if (_uiState.value.selectedSource == BackupSource.WEBDAV) return webDav(block)
        val token = driveToken
        // A cached token skips authorization entirely.
        if (token != null) return run("GOOGLE_DRIVE") { block(driveStore.client(token)) }
        viewModelScope.launch {
            // authorize suspends. authorizationContext is the page's activity when backupNow is
            // called from the page, and the application for every other action.
            when (val outcome = GoogleDriveAuthorization.authorize(authorizationContext)) {
                is GoogleDriveAuthorization.Outcome.Token -> {
                    driveToken = outcome.value
                    _uiState.update { it.copy(googleDriveAuthorized = true) }
                    run("GOOGLE_DRIVE") { block(driveStore.client(outcome.value)) }
                }
                is GoogleDriveAuthorization.Outcome.NeedsConsent ->
                    eventChannel.send(CloudBackupEvent.GoogleDriveAuthorizationRequired(outcome.pendingIntent))
                // Without Play services' sign-in this raises the same Error as requestBackupNow
                // does.
                GoogleDriveAuthorization.Outcome.Unavailable -> reportGoogleDriveSignInRequired()
            }
        }
    }

    /**
     * Writes a full backup (settings and database) and uploads it to the selected source;
     * authorizationContext (the page's activity) asks for a Drive consent.
     */
    fun backupNow(authorizationContext: Context = context) {
        withTransport(authorizationContext) { transport ->
            CloudBackups.upload(context, transport)
            // Listed again after the upload so the new backup appears.
            _uiState.update { it.copy(backups = transport.list().sortedByDescending { b -> b.name }) }
            eventChannel.send(CloudBackupEvent.BackupSuccess)
        }
    }

    /** Runs block off the main thread with a client for the stored config, with loading shown and failures reported. */
    private fun webDav(block: suspend (WebDavClient) -> Unit) {
        // Read at call time, so a config saved just before is the one used.
        val config = _uiState.value.webDavConfig
        if (config == null) {
            // Reported directly, without run, so isLoading is never set in this case.
            eventChannel.trySend(CloudBackupEvent.Error("WEBDAV: no server configured"))
            return
        }
        run("WEBDAV") { block(WebDavClient(config)) }
    }

    /** Runs block off the main thread, with loading shown and failures reported under the source's name. */
    private fun run(source: String, block: suspend () -> Unit) {
        viewModelScope.launch {
            // isLoading goes up before the work and comes back down in finally, after success,
            // failure or cancellation.
            _uiState.update { it.copy(isLoading = true) }
            try {
                withContext(Dispatchers.IO) { block() }
            } catch (e: CancellationException) {
                // Cancellation passes through unreported, so clearing viewModelScope shows no
                // error.
                throw e
            } catch (e: Exception) {
                XLog.w("Cloud backup action failed: %s", e.message ?: e.javaClass.simpleName, e)
                // For example, an IOException without a message from Drive is reported as
                // "GOOGLE_DRIVE: IOException".
                eventChannel.send(CloudBackupEvent.Error("$source: ${e.message ?: e.javaClass.simpleName}"))
            } finally {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }
}

package io.github.dalbetor.relay.ui.backup

import android.app.Application
import android.app.PendingIntent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.github.dalbetor.relay.backup.BackupSource
import io.github.dalbetor.relay.backup.CloudBackupMeta
import io.github.dalbetor.relay.backup.RelayBackupManager
import io.github.dalbetor.relay.backup.webdav.WebDavClient
import io.github.dalbetor.relay.backup.webdav.WebDavConfig
import io.github.dalbetor.relay.backup.webdav.WebDavConfigStore
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import io.github.dalbetor.xposed.logging.XLog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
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
 * backups go to the configured server; Google Drive has no transport in this build, so its list,
 * restore and delete report that the source is unavailable.
 */
class CloudBackupViewModel(
    application: Application,
    private val webDavStore: WebDavConfigStore = WebDavConfigStore(application),
) : AndroidViewModel(application) {
    private val context get() = getApplication<Application>()

    sealed interface CloudBackupEvent {
        data object BackupSuccess : CloudBackupEvent
        data object RestoreSuccess : CloudBackupEvent
        data object WebDavConnectionSuccess : CloudBackupEvent
        data object LoginSuccess : CloudBackupEvent
        data class GoogleDriveAuthorizationRequired(val pendingIntent: PendingIntent) : CloudBackupEvent
        data class Error(val message: String) : CloudBackupEvent
    }

    data class CloudBackupUiState(
        val selectedSource: BackupSource = BackupSource.GOOGLE_DRIVE,
        val backups: List<CloudBackupMeta> = emptyList(),
        val isLoading: Boolean = false,
        val autoBackupEnabled: Boolean = false,
        val autoBackupSource: BackupSource = BackupSource.GOOGLE_DRIVE,
        val webDavConfig: WebDavConfig? = null,
    )

    private val _uiState = MutableStateFlow(CloudBackupUiState())
    val uiState: StateFlow<CloudBackupUiState> = _uiState.asStateFlow()

    private val eventChannel = Channel<CloudBackupEvent>(Channel.BUFFERED)
    val events: Flow<CloudBackupEvent> = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            val config = withContext(Dispatchers.IO) { runCatching { webDavStore.load() }.getOrNull() }
            // A config saved meanwhile is newer than the one read here.
            _uiState.update { if (it.webDavConfig == null) it.copy(webDavConfig = config) else it }
        }
    }

    fun loadBackups() {
        if (_uiState.value.selectedSource != BackupSource.WEBDAV) {
            _uiState.update { it.copy(isLoading = false, backups = emptyList()) }
            reportUnavailable()
            return
        }
        webDav { client ->
            val backups = client.list().sortedByDescending { it.name }
            _uiState.update { it.copy(backups = backups) }
        }
    }

    /** Saves the config, then checks it by making the backup folder and listing it. */
    fun saveWebDavConfig(config: WebDavConfig) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { webDavStore.save(config) }
            _uiState.update { it.copy(webDavConfig = config) }
            webDav { client ->
                client.ensureFolder()
                _uiState.update { it.copy(backups = client.list().sortedByDescending { b -> b.name }) }
                eventChannel.send(CloudBackupEvent.WebDavConnectionSuccess)
            }
        }
    }

    /** Writes a full backup (settings and database) and uploads it to the selected source. */
    fun backupNow() {
        if (_uiState.value.selectedSource != BackupSource.WEBDAV) return reportUnavailable()
        webDav { client ->
            val name = "backup_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".zip"
            val file = File(context.cacheDir, name)
            try {
                val result = RelayBackupManager.exportBackup(
                    context, Uri.fromFile(file), emptyList(), AppPreferencesDataStore.snapshotForBackup(context),
                    emptyList(), APP_VERSION, includeDatabase = true,
                )
                check(result.success) { result.error.orEmpty() }
                client.ensureFolder()
                client.upload(name, file)
            } finally {
                file.delete()
            }
            _uiState.update { it.copy(backups = client.list().sortedByDescending { b -> b.name }) }
            eventChannel.send(CloudBackupEvent.BackupSuccess)
        }
    }

    /** Downloads the backup, copies its database in and puts its settings back. */
    fun restoreBackup(backupId: String) {
        if (_uiState.value.selectedSource != BackupSource.WEBDAV) return reportUnavailable()
        webDav { client ->
            val file = File(context.cacheDir, "restore_$backupId")
            try {
                client.download(backupId, file)
                val uri = Uri.fromFile(file)
                check(RelayBackupManager.restoreDatabaseFromBackup(context, uri)) { "No database in $backupId" }
                RelayBackupManager.importRuleList(context, uri, APP_VERSION).preferences?.let {
                    RelayBackupManager.restorePreferences(context, it)
                }
            } finally {
                file.delete()
            }
            eventChannel.send(CloudBackupEvent.RestoreSuccess)
        }
    }

    fun deleteBackup(backupId: String) {
        if (_uiState.value.selectedSource != BackupSource.WEBDAV) return reportUnavailable()
        webDav { client ->
            client.delete(backupId)
            _uiState.update { it.copy(backups = it.backups.filterNot { b -> b.id == backupId }) }
        }
    }

    /** Auto backup goes to the source chosen when it is switched on. */
    fun setAutoBackup(enabled: Boolean) {
        _uiState.update { it.copy(autoBackupEnabled = enabled, autoBackupSource = it.selectedSource) }
    }

    /** A new source starts with an empty list and loads its own. */
    fun switchBackupSource(source: BackupSource) {
        _uiState.update { it.copy(selectedSource = source, backups = emptyList()) }
        loadBackups()
    }

    /** Without a WebDAV config its backups can no longer be listed. */
    fun removeWebDavConfig() {
        webDavStore.clear()
        _uiState.update { state ->
            if (state.selectedSource == BackupSource.WEBDAV) state.copy(backups = emptyList(), webDavConfig = null) else state.copy(webDavConfig = null)
        }
    }

    /** Runs block off the main thread with a client for the stored config, with loading shown and failures reported. */
    private fun webDav(block: suspend (WebDavClient) -> Unit) {
        val config = _uiState.value.webDavConfig
        if (config == null) {
            eventChannel.trySend(CloudBackupEvent.Error("WEBDAV: no server configured"))
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            try {
                withContext(Dispatchers.IO) { block(WebDavClient(config)) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                XLog.w("WebDAV backup action failed: %s", e.message ?: e.javaClass.simpleName, e)
                eventChannel.send(CloudBackupEvent.Error("WEBDAV: ${e.message ?: e.javaClass.simpleName}"))
            } finally {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    private fun reportUnavailable() {
        eventChannel.trySend(CloudBackupEvent.Error("${_uiState.value.selectedSource.name}: no transport in this build"))
    }

    private companion object {
        const val APP_VERSION = "0.3.1"
    }
}

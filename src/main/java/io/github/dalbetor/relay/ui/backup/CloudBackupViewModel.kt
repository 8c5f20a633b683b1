package io.github.dalbetor.relay.ui.backup

import android.app.Application
import android.app.PendingIntent
import androidx.lifecycle.AndroidViewModel
import io.github.dalbetor.relay.backup.BackupSource
import io.github.dalbetor.relay.backup.CloudBackupMeta
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/**
 * The cloud backup page: the chosen source, its backup list and the auto-backup switch. The
 * Google Drive and WebDAV transports are not part of this build, so list, restore and delete
 * report that the source is unavailable.
 */
class CloudBackupViewModel(
    application: Application,
) : AndroidViewModel(application) {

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
    )

    private val _uiState = MutableStateFlow(CloudBackupUiState())
    val uiState: StateFlow<CloudBackupUiState> = _uiState.asStateFlow()

    private val eventChannel = Channel<CloudBackupEvent>(Channel.BUFFERED)
    val events: Flow<CloudBackupEvent> = eventChannel.receiveAsFlow()

    fun loadBackups() {
        _uiState.update { it.copy(isLoading = false, backups = emptyList()) }
        reportUnavailable()
    }

    fun restoreBackup(backupId: String) {
        reportUnavailable()
    }

    fun deleteBackup(backupId: String) {
        reportUnavailable()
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
        _uiState.update { state ->
            if (state.selectedSource == BackupSource.WEBDAV) state.copy(backups = emptyList()) else state
        }
    }

    private fun reportUnavailable() {
        eventChannel.trySend(CloudBackupEvent.Error("${_uiState.value.selectedSource.name}: no transport in this build"))
    }
}

/*
 * Wraps an application context and a backup URI so that calling the object inspects that backup
 * via RelayBackupManager.
 */
package io.github.dalbetor.relay.ui.home.settings

import android.app.Application
import android.net.Uri

import io.github.dalbetor.relay.backup.RelayBackupManager

class RestoreBackupInspection(
    private val context: Application,
    private val uri: Uri
) {
    suspend operator fun invoke(): RelayBackupManager.BackupInspection =
        RelayBackupManager.inspectBackup(context, uri)
}

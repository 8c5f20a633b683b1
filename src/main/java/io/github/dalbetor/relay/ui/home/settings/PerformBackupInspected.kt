/*
 * Private suspend wrapper that returns RelayBackupManager's inspection of a backup Uri and, unlike
 * inspectBackup, lets every exception propagate.
 */
package io.github.dalbetor.relay.ui.home.settings

import android.app.Application
import android.net.Uri

import io.github.dalbetor.relay.backup.RelayBackupManager

private suspend fun performBackupInspected(
    context: Application,
    uri: Uri,
): RelayBackupManager.BackupInspection {
    return RelayBackupManager.inspectBackup(context, uri)
}

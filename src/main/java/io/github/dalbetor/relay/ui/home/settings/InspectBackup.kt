/*
 * Asks RelayBackupManager to inspect a backup at a Uri, and returns null with a logged warning on
 * any failure other than cancellation.
 */
package io.github.dalbetor.relay.ui.home.settings

import android.app.Application
import android.net.Uri

import io.github.dalbetor.xposed.logging.XLog
import io.github.dalbetor.relay.backup.RelayBackupManager

import java.util.concurrent.CancellationException

internal suspend fun inspectBackup(
    context: Application,
    uri: Uri,
): RelayBackupManager.BackupInspection? =
    try {
        RelayBackupManager.inspectBackup(context, uri)
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates instead of being swallowed by the
        // Throwable branch below.
        throw e
    } catch (e: Throwable) {
        // Falls back to the exception's simple class name when the message is null.
        XLog.w("Inspect backup failed: %s", e.message ?: e::class.java.simpleName)
        null
    }

/*
 * Runs as a WorkManager CoroutineWorker. It reads the auto-backup settings, builds the transport
 * for the chosen source and hands it to CloudBackups.upload. schedule enqueues or cancels a single
 * unique periodic job, so toggling the setting never stacks duplicate jobs. Missing configuration
 * ends the run as a failure, while a thrown exception asks WorkManager to retry.
 */
package io.github.dalbetor.relay.backup

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import io.github.dalbetor.relay.backup.drive.GoogleDriveAuthorization
import io.github.dalbetor.relay.backup.drive.GoogleDriveBackupConfigStore
import io.github.dalbetor.relay.backup.webdav.WebDavClient
import io.github.dalbetor.relay.backup.webdav.WebDavConfigStore
import io.github.dalbetor.xposed.logging.XLog
import java.util.concurrent.TimeUnit

/** The automatic backup: once a day, with a network, a full backup goes to the source chosen in the settings. */
class CloudBackupWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val settings = CloudBackupSettingsStore(applicationContext).load()
        // When auto backup is off, the run succeeds without doing anything, so a leftover periodic
        // job does not report failures.
        if (!settings.autoBackupEnabled) return Result.success()
        return try {
            val transport = when (settings.autoBackupSource) {
                // Without a saved WebDAV config no attempt can succeed, so the run fails instead
                // of retrying.
                BackupSource.WEBDAV -> WebDavClient(WebDavConfigStore(applicationContext).load() ?: return Result.failure())
                BackupSource.GOOGLE_DRIVE -> {
                    // Without an activity no consent can be asked: only an already granted token serves.
                    val token = (GoogleDriveAuthorization.authorize(applicationContext) as? GoogleDriveAuthorization.Outcome.Token)?.value
                        ?: return Result.failure()
                    // The client gets the folder from the Drive config store and the token just
                    // obtained.
                    GoogleDriveBackupConfigStore(applicationContext).client(token)
                }
            }
            CloudBackups.upload(applicationContext, transport)
            Result.success()
        } catch (e: Exception) {
            XLog.w("Auto backup failed: %s", e.message ?: e.javaClass.simpleName, e)
            // Thrown errors lead to a retry under WorkManager's backoff; the early returns of
            // failure above never reach this branch.
            Result.retry()
        }
    }

    companion object {
        private const val WORK_NAME = "cloud_auto_backup"

        /** Schedules the daily backup while auto backup is on, and cancels it when off. */
        fun schedule(context: Context, enabled: Boolean) {
            val workManager = WorkManager.getInstance(context)
            if (!enabled) {
                // Removes the job enqueued under WORK_NAME, whether it is pending or periodic.
                workManager.cancelUniqueWork(WORK_NAME)
                return
            }
            val request = PeriodicWorkRequestBuilder<CloudBackupWorker>(1, TimeUnit.DAYS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // UPDATE changes the existing periodic job in place instead of cancelling it and
            // enqueueing a new one.
            workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request)
        }
    }
}

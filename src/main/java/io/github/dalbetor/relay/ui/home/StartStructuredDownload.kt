/*
 * Downloads a GitHub update asset, verifies it, and reports each stage through downloadState.
 * Progress produces Downloading with a percent and formatted text. A failed security check or any
 * exception produces Failed, cancellation returns to Idle, and success produces Downloaded with
 * the file. Every exit path clears downloadJob.
 */
package io.github.dalbetor.relay.ui.home

import android.content.Context
import io.github.dalbetor.relay.update.UpgradeDownloader
import io.github.dalbetor.smscode.runtime.common.update.ApkSecurityVerifier
import kotlinx.coroutines.Job
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException

internal suspend fun MainActivity.startStructuredDownload(
    update: GithubStructuredUpdate,
    downloadState: MutableState<UpdateDownloadState>,
    localizedContext: Context,
    downloadJob: MutableState<Job?>
) {
    try {
        val downloadedFile = UpgradeDownloader.download(
            this,
            update.info.versionCode,
            update.asset
        ) { progress ->
            runOnUiThread {
                // runOnUiThread makes each progress update write the state on the main thread.
                setDownloadState(
                    downloadState,
                    UpdateDownloadState.Downloading(
                        progress.percent,
                        formatDownloadProgress(progress)
                    )
                )
            }
        }
        // Checks the file against the asset's SHA-256 and the expected signing certificate digest.
        val verification = ApkSecurityVerifier.verifyDownloadedApk(
            this,
            downloadedFile,
            update.asset.sha256,
            update.info.signingCertSha256
        )
        if (!verification.success) {
            // runCatching keeps a failed delete from stopping the failure being reported.
            runCatching { downloadedFile.delete() }
            setDownloadState(
                downloadState,
                UpdateDownloadState.Failed(
                    localizedString(
                        localizedContext,
                        io.github.dalbetor.relay.core.R.string.update_security_check_failed,
                        verification.reason ?: "unknown"
                    ),
                    update
                )
            )
            return
        }
        setDownloadState(
            downloadState,
            UpdateDownloadState.Downloaded(downloadedFile, update)
        )
    } catch (e: CancellationException) {
        // A cancelled download returns to idle instead of reporting a failure.
        setDownloadState(downloadState, UpdateDownloadState.Idle)
    } catch (throwable: Throwable) {
        // Not localized. A null message falls back to the exception's simple class name, such as
        // "IOException".
        setDownloadState(
            downloadState,
            UpdateDownloadState.Failed(
                throwable.message ?: throwable.javaClass.simpleName,
                update
            )
        )
    } finally {
        // Runs after success, failure and cancellation alike, so the stored job never outlives
        // this call.
        setDownloadJob(downloadJob, null)
    }
}

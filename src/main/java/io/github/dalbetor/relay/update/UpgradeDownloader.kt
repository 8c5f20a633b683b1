/*
 * Downloads an update APK over HTTP into filesDir/updates, streaming it to a part file and
 * renaming that file to update-<versionCode>.apk once all bytes have arrived. Progress reports
 * come only when the whole-number percentage changes. Any failure or coroutine cancellation
 * deletes the part file and rethrows.
 */
package io.github.dalbetor.relay.update

import android.content.Context
import io.github.dalbetor.smscode.runtime.contract.update.UpgradeApkAsset
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Downloads an update APK into the app's files (`updates/`), reporting progress as it goes. */
object UpgradeDownloader {
    const val DIRECTORY = "updates"
    /**
     * One client is shared by all downloads, so its connection pool is reused.
     */
    private val client = OkHttpClient()

    /** Bytes so far of [totalBytes] (0 when unknown). */
    class Progress(val downloadedBytes: Long, val totalBytes: Long) {
        // 150 of 600 bytes gives 25. Size unknown gives 0. 700 of 600 computes 116, which is
        // clamped to 100.
        val percent: Int
            get() = if (totalBytes > 0) (downloadedBytes * 100 / totalBytes).toInt().coerceIn(0, 100) else 0
    }

    /**
     * Writes to a part file first and renames it when complete; a failed or cancelled download
     * leaves no file behind. Progress is reported whenever the percentage changes.
     */
    suspend fun download(
        context: Context,
        versionCode: Long,
        asset: UpgradeApkAsset,
        onProgress: (Progress) -> Unit,
    ): File = withContext(Dispatchers.IO) {
        // mkdirs returns false when the directory already exists, and its result is ignored.
        val dir = File(context.filesDir, DIRECTORY).apply { mkdirs() }
        val target = File(dir, "update-$versionCode.apk")
        val partial = File(dir, "${target.name}.part")
        try {
            val request = Request.Builder().url(asset.downloadUrl).build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${request.url}")
                val body = response.body ?: throw IOException("Empty body for ${request.url}")
                // A body length of 0 or less means unknown, so the size from the release asset is
                // used instead.
                val total = body.contentLength().takeIf { it > 0 } ?: asset.fileSize
                var done = 0L
                var lastPercent = -1
                body.byteStream().use { input ->
                    partial.outputStream().use { output ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        while (true) {
                            // Checked before every read, so cancelling the coroutine stops the
                            // loop and reaches the catch block that deletes the part file.
                            ensureActive()
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            val progress = Progress(done, total)
                            // lastPercent starts at -1, so the first chunk always reports, even at
                            // 0 percent.
                            if (progress.percent != lastPercent) {
                                lastPercent = progress.percent
                                onProgress(progress)
                            }
                        }
                    }
                }
            }
            // An older file with the same version name is removed first, because renameTo can fail
            // when the target exists.
            target.delete()
            if (!partial.renameTo(target)) throw IOException("Cannot move ${partial.name}")
            target
        } catch (t: Throwable) {
            // This also catches the CancellationException from ensureActive, deletes the part file
            // and rethrows it, so cancellation still propagates.
            partial.delete()
            throw t
        }
    }
}

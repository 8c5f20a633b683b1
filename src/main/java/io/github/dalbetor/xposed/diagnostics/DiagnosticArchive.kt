/*
 * Builds a zip bundle of diagnostic files, turns it into a share intent, and provides directory
 * clear and copy helpers. buildBundle makes sure the export root exists and creates a fresh
 * staging directory inside it. The caller's collect callback then fills that directory and appends
 * detail lines, after which summary.txt is written, the tree is zipped beside it and the staging
 * directory is deleted. buildShareIntent wraps a finished zip in an ACTION_SEND intent through a
 * FileProvider URI. Most failures come back as warnings, errors and result objects, while
 * ensureDirectory and deleteRecursively are the primitives the other methods share.
 */
package io.github.dalbetor.xposed.diagnostics

import android.content.ClipData
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object DiagnosticArchive {

    /**
     * file is null on every failure path, and details then holds the error text; on success
     * details is the collected lines joined with "; ".
     */
    data class BundleResult(
        val file: File?,
        val details: String
    )

    data class ClearResult(
        val success: Boolean,
        val details: String
    )

    /**
     * The three setup checks return early, before runCatching, so no cleanup runs for them.
     * Example: timestamp "t1" with prefixes "log_" and "stage_" stages in exportDir/stage_t1 and
     * writes exportDir/log_t1.zip.
     */
    fun buildBundle(
        context: Context,
        timestamp: String,
        exportDir: File,
        exportFilePrefix: String,
        stagingDirPrefix: String,
        deletePath: (File) -> Boolean = ::deleteRecursively,
        collect: (stagingDir: File, details: MutableList<String>) -> Unit,
        onInfo: (String) -> Unit = {},
        onWarning: (String) -> Unit = {},
        onError: (String, Throwable?) -> Unit = { _, _ -> },
        makeWorldReadable: Boolean = true,
        worldReadableParentDepth: Int = 2
    ): BundleResult {
        if (!ensureDirectory(exportDir, recreateWhenFile = true, onWarning = onWarning)) {
            val msg = "export root unavailable: ${exportDir.absolutePath}"
            onError(msg, null)
            return BundleResult(file = null, details = msg)
        }
        val stagingDir = File(exportDir, "$stagingDirPrefix$timestamp")
        // A staging directory left over for the same timestamp is removed first so its old files
        // cannot end up in this bundle.
        if (stagingDir.exists() && !deletePath(stagingDir)) {
            val msg = "staging cleanup failed: ${stagingDir.absolutePath}"
            onError(msg, null)
            return BundleResult(file = null, details = msg)
        }
        if (!ensureDirectory(stagingDir, recreateWhenFile = true, onWarning = onWarning)) {
            val msg = "staging dir unavailable: ${stagingDir.absolutePath}"
            onError(msg, null)
            return BundleResult(file = null, details = msg)
        }

        val details = mutableListOf<String>()
        return runCatching {
            // An exception thrown by collect ends in the failure result, and the staging directory
            // is still deleted afterwards.
            collect(stagingDir, details)

            // summary.txt is written after collect so it lists every detail line; a summary.txt
            // created by collect is overwritten.
            val report = File(stagingDir, "summary.txt")
            report.writeText(
                buildString {
                    append("Export Time: $timestamp\n")
                    append("Package: ${context.packageName}\n")
                    details.forEach { append("- $it\n") }
                }
            )

            val outputZip = File(exportDir, "$exportFilePrefix$timestamp.zip")
            // The archive sits next to the staging directory rather than inside it, so walking the
            // staging tree never picks up the zip being written.
            zipDirectory(stagingDir, outputZip, onWarning)

            if (makeWorldReadable) {
                // With the default depth of 2 this touches the zip, exportDir and exportDir's
                // parent.
                setFileWorldReadable(outputZip, worldReadableParentDepth)
            }

            val detailText = details.joinToString("; ")
            onInfo("buildLogBundle success: file=${outputZip.absolutePath} size=${outputZip.length()} details=$detailText")
            BundleResult(file = outputZip, details = detailText)
        }.getOrElse { e ->
            onError("buildLogBundle failed", e)
            // When the exception has no message, the class's simple name becomes the details text.
            BundleResult(file = null, details = e.message ?: e.javaClass.simpleName)
        }.also {
            // The staging directory is always removed, whatever the outcome.
            runCatching {
                if (!deletePath(stagingDir)) {
                    onWarning("Failed to cleanup staging dir: ${stagingDir.absolutePath}")
                }
            }
        }
    }

    fun buildShareIntent(
        context: Context,
        file: File,
        authority: String,
        onInfo: (String) -> Unit = {},
        onWarning: (String) -> Unit = {}
    ): Intent {
        // Unlike the other methods, a missing or unreadable file throws an IllegalStateException
        // here instead of returning a result.
        if (!file.exists() || !file.isFile || !file.canRead()) {
            error("share file unavailable: ${file.absolutePath}")
        }
        val uri = FileProvider.getUriForFile(context, authority, file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = ZIP_MIME_TYPE
            putExtra(Intent.EXTRA_STREAM, uri)
            clipData = ClipData.newUri(context.contentResolver, file.name, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The prefix flag widens the grant to URIs that share this URI's path prefix.
            addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
        }
        // Grant read access explicitly to every app that can handle the share.
        val targets = context.packageManager.queryIntentActivities(intent, 0)
        targets.forEach { resolveInfo ->
            val pkg = resolveInfo.activityInfo?.packageName ?: return@forEach
            runCatching {
                context.grantUriPermission(pkg, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }.onFailure { e ->
                onWarning("grantUriPermission failed: pkg=$pkg uri=$uri err=${e.message ?: e.javaClass.simpleName}")
            }
        }
        onInfo("buildShareIntent: file=${file.absolutePath} size=${file.length()} uri=$uri targets=${targets.size}")
        return intent
    }

    fun clearDirectories(
        targets: List<Pair<String, File>>,
        deletePath: (File) -> Boolean = ::deleteRecursively,
        onWarning: (String) -> Unit = {}
    ): ClearResult {
        // Every target is attempted even after a failure, and success is true only if all succeed.
        // Example: with ("app", a) clearing and ("hook", b) failing, the result is "app cleared;
        // hook clear failed" with success false.
        var success = true
        val details = targets.map { (label, dir) ->
            val ok = clearDirectoryContents(dir, deletePath, onWarning)
            if (!ok) success = false
            "$label ${if (ok) "cleared" else "clear failed"}"
        }.joinToString("; ")
        return ClearResult(success = success, details = details)
    }

    fun copyDirectory(
        source: File,
        target: File,
        includeFile: (File) -> Boolean = { true },
        onWarning: (String) -> Unit = {}
    ) {
        // walkTopDown yields source itself first with an empty relative path, which maps onto
        // target.
        source.walkTopDown().forEach { file ->
            val relative = file.relativeTo(source).path
            val targetFile = if (relative.isEmpty()) target else File(target, relative)
            if (file.isDirectory) {
                ensureDirectory(targetFile, recreateWhenFile = true, onWarning = onWarning)
                return@forEach
            }
            // The exists check skips files that disappeared between the walk listing them and the
            // copy.
            if (!file.exists() || !includeFile(file)) {
                return@forEach
            }
            val parent = targetFile.parentFile ?: return@forEach
            if (!ensureDirectory(parent, recreateWhenFile = true, onWarning = onWarning)) {
                onWarning("Skip copy due to invalid parent dir: ${targetFile.absolutePath}")
                return@forEach
            }
            // A failed copy is logged and the walk continues with the next file.
            runCatching {
                copyFileFast(file, targetFile)
            }.onFailure { e ->
                onWarning("Skip copy file failed: src=${file.absolutePath} dst=${targetFile.absolutePath} err=${e.message ?: e.javaClass.simpleName}")
            }
        }
    }

    /**
     * A path that is already absent counts as deleted, and so does a partial deleteRecursively
     * failure that still left nothing behind.
     */
    fun deleteRecursively(target: File): Boolean {
        if (!target.exists()) {
            return true
        }
        return target.deleteRecursively() || !target.exists()
    }

    /**
     * Returns true only when dir ends up as a directory. A regular file in its place is deleted
     * first when recreateWhenFile is set, and otherwise the method returns false.
     */
    fun ensureDirectory(
        dir: File,
        recreateWhenFile: Boolean,
        onWarning: (String) -> Unit = {}
    ): Boolean {
        if (dir.exists()) {
            if (dir.isDirectory) {
                return true
            }
            if (!recreateWhenFile) {
                return false
            }
            if (!dir.delete()) {
                onWarning("Failed to delete non-directory path: ${dir.absolutePath}")
                return false
            }
        }
        // mkdirs returns false when the directory already exists, for example if another process
        // created it concurrently, so exists decides the real failure.
        if (!dir.mkdirs() && !dir.exists()) {
            onWarning("Failed to mkdirs for path: ${dir.absolutePath}")
            return false
        }
        return dir.isDirectory
    }

    // Marks the file and up to parentDepth of its ancestors readable and executable for everyone.
    fun setFileWorldReadable(file: File, parentDepth: Int) {
        if (!file.exists()) {
            return
        }
        var target: File? = file
        // Runs parentDepth + 1 times, covering the file and then each ancestor; parentDepth 0
        // touches only the file, and the walk stops quietly once parentFile is null at the root.
        repeat(parentDepth + 1) {
            target?.let {
                it.setReadable(true, false)
                it.setExecutable(true, false)
                target = it.parentFile
            }
        }
    }

    /**
     * A missing directory is created and counts as cleared. Any exception becomes a warning plus
     * false.
     */
    private fun clearDirectoryContents(
        dir: File,
        deletePath: (File) -> Boolean,
        onWarning: (String) -> Unit
    ): Boolean = runCatching {
        if (!ensureDirectory(dir, recreateWhenFile = true, onWarning = onWarning)) {
            return@runCatching false
        }
        var success = true
        // A null listFiles result is treated as having no children.
        dir.listFiles()?.forEach { child ->
            if (!deletePath(child)) {
                success = false
                onWarning("Failed to delete log child: ${child.absolutePath}")
            }
        }
        if (!success) {
            return@runCatching false
        }
        // The final check confirms the directory itself still exists after its children are
        // removed.
        ensureDirectory(dir, recreateWhenFile = true, onWarning = onWarning)
    }.getOrElse { e ->
        onWarning("Failed to clear directory: ${dir.absolutePath} err=${e.message ?: e.javaClass.simpleName}")
        false
    }

    /**
     * The source size is read once, so bytes appended after that point are not copied.
     */
    private fun copyFileFast(source: File, target: File) {
        FileInputStream(source).channel.use { input ->
            FileOutputStream(target).channel.use { output ->
                val size = input.size()
                var position = 0L
                while (position < size) {
                    // transferFrom may move fewer bytes than requested, hence the loop; a zero
                    // count ends it instead of retrying.
                    val count = output.transferFrom(input, position, size - position)
                    if (count <= 0) {
                        break
                    }
                    position += count
                }
            }
        }
    }

    /**
     * Throws when the output directory cannot be created, and buildBundle's runCatching turns that
     * into a failure result.
     */
    private fun zipDirectory(sourceDir: File, outputZip: File, onWarning: (String) -> Unit) {
        val zipDirectory = outputZip.parentFile
        if (zipDirectory != null && !ensureDirectory(zipDirectory, recreateWhenFile = true, onWarning = onWarning)) {
            error("zip output dir unavailable: ${zipDirectory.absolutePath}")
        }
        outputZip.outputStream().use { output ->
            ZipOutputStream(output).use { zos ->
                zos.setLevel(Deflater.BEST_SPEED)
                sourceDir.walkTopDown()
                    .filter { it.isFile }
                    .forEach { file ->
                        // Unreadable files are skipped instead of failing the whole archive.
                        runCatching {
                            // invariantSeparatorsPath gives '/' separators, as zip entry names
                            // require, whatever the platform separator.
                            zos.putNextEntry(ZipEntry(file.relativeTo(sourceDir).invariantSeparatorsPath))
                            file.inputStream().use { input -> input.copyTo(zos) }
                            zos.closeEntry()
                        }.onFailure { e ->
                            onWarning("Skip zipping unreadable file: ${file.absolutePath} err=${e.message ?: e.javaClass.simpleName}")
                        }
                    }
            }
        }
    }

    private const val ZIP_MIME_TYPE = "application/zip"
}

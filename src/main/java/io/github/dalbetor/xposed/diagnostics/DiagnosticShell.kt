/*
 * Gathers diagnostics into a staging directory by running shell commands: logcat dumps, copies of
 * LSPosed log directories, and deletion that can fall back to root. Each method tries a direct,
 * unprivileged step first and uses su only as a fallback, except in bounded logcat mode, which
 * never uses su. Outcomes are reported as short lines appended to a details list that the caller
 * owns, and problems go through onWarning. dumpCommandOutput and runSuCommand are the two process
 * runners the other methods build on. shQuote wraps paths in single quotes before they are spliced
 * into su command strings.
 */
package io.github.dalbetor.xposed.diagnostics

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

internal object DiagnosticShell {

    /**
     * Exit code -1 marks a timeout, an interruption or a failure to start, with the reason held in
     * stderr.
     */
    data class ShellResult(val exitCode: Int, val stdout: String, val stderr: String)

    /**
     * Limits direct commands in dumpCommandOutput; su commands use SU_TIMEOUT_SEC unless the
     * caller passes another value.
     */
    private const val DUMP_TIMEOUT_SEC = 6L
    private const val SU_TIMEOUT_SEC = 10L

    /**
     * Used only in the details label; boundedLogcatSince computes the real cutoff.
     */
    private const val BOUNDED_LOGCAT_WINDOW = "24h"
    private const val BOUNDED_LOGCAT_BUFFERS = "main,system,crash"

    fun captureLogcat(
        stagingDir: File,
        details: MutableList<String>,
        mode: DiagnosticExportMode,
        suFallback: ((File) -> Boolean)? = null,
        onWarning: (String) -> Unit = {}
    ) {
        val logcatDir = File(stagingDir, "logcat")
        // When the directory can't be created, the method returns without adding any details line.
        if (!DiagnosticArchive.ensureDirectory(logcatDir, true, onWarning)) return

        val out = File(logcatDir, "logcat_all.txt")
        // STANDARD dumps only the last 24 hours of three buffers and has no su fallback, so a
        // failure leaves no details line. FULL dumps every buffer and then lets the su fallback
        // write to the same file.
        if (mode.usesBoundedLogcat) {
            if (
                dumpCommandOutput(
                    listOf(
                        "logcat",
                        "-d",
                        "-v",
                        "threadtime",
                        "-t",
                        boundedLogcatSince(),
                        "-b",
                        BOUNDED_LOGCAT_BUFFERS
                    ),
                    out
                )
            ) {
                details.add("logcat: direct bounded ${BOUNDED_LOGCAT_BUFFERS} ${BOUNDED_LOGCAT_WINDOW}")
                return
            }
        } else {
            if (dumpCommandOutput(listOf("logcat", "-d", "-v", "threadtime", "-b", "all"), out)) {
                details.add("logcat: direct")
                return
            }
            // The fallback does the writing to out itself; a null fallback or a false result adds
            // no logcat line.
            if (suFallback?.invoke(out) == true) {
                details.add("logcat: su")
            }
        }
    }

    fun copyLsposedLogs(
        dirs: List<String>,
        stagingDir: File,
        details: MutableList<String>,
        includeFile: (File) -> Boolean = { true },
        onWarning: (String) -> Unit = {}
    ) {
        val hostDir = File(stagingDir, "lsposed")
        var copied = false

        for (path in dirs) {
            val src = File(path)
            if (!src.exists() || !src.canRead()) continue

            val name = src.name
            val dst = File(hostDir, name)
            DiagnosticArchive.copyDirectory(src, dst, includeFile, onWarning)
            // A directory counts as copied only if at least one regular file landed, so empty or
            // fully filtered directories still lead to the su retry.
            if (dst.walkTopDown().any { it.isFile }) {
                copied = true
                details.add("lsposed direct: $path")
            }
        }

        if (copied) return

        // Direct copy found nothing readable: retry every directory through su.
        val targetPath = hostDir.absolutePath
        // Set to -1 when the call throws, for example when not running on Android; the chown step
        // is then left out.
        val uid = runCatching { android.os.Process.myUid() }.getOrDefault(-1)

        val cmd = StringBuilder()
        cmd.append("mkdir -p ").append(shQuote(targetPath)).append("; ")
        for (path in dirs) {
            val src = File(path)
            val name = src.name
            // The script skips missing directories. For each one present, it copies the directory
            // under the target. After a successful cp it makes the copy readable by everyone (a+rX
            // sets execute only on directories and already-executable files). It then gives
            // ownership to this app's uid so later code can read the copy.
            cmd.append("if [ -d ").append(shQuote(path)).append(" ]; then ")
                .append("cp -R ").append(shQuote(path)).append(" ").append(shQuote("$targetPath/")).append(" && ")
                .append("chmod -R a+rX ").append(shQuote("$targetPath/$name")).append(" ; ")
                .apply {
                    if (uid > 0) {
                        append("chown -R $uid:$uid ").append(shQuote("$targetPath/$name")).append(" ; ")
                    }
                }
                .append("fi; ")
        }

        val cpResult = runSuCommand(cmd.toString())
        // The script's exit code is that of its last command, so success also requires that a file
        // actually exists under hostDir.
        if (cpResult.exitCode == 0 && hostDir.walkTopDown().any { it.isFile }) {
            details.add("lsposed copied via su")
            return
        }

        val err = cpResult.stderr.ifBlank { cpResult.stdout }
        details.add("lsposed su failed: ${err.ifBlank { "unknown" }}")
    }

    fun runSuCommand(command: String, timeoutSec: Long = SU_TIMEOUT_SEC): ShellResult {
        return try {
            val process = ProcessBuilder("su", "-c", command).start()
            var stderrText = ""
            // stderr is drained on its own thread while stdout is read here, so a full pipe on
            // either stream can't stall the child; stderrText is only read after join().
            val stderrReader = Thread {
                stderrText = runCatching { process.errorStream.bufferedReader().use { it.readText() } }.getOrDefault("")
            }.apply { start() }
            val stdoutText = process.inputStream.bufferedReader().use { it.readText() }
            stderrReader.join()
            // Both streams have reached EOF at this point, so the timeout only limits the wait
            // after the child has closed its output.
            val finished = process.waitFor(timeoutSec, TimeUnit.SECONDS)
            if (!finished) {
                process.destroyForcibly()
                ShellResult(-1, "", "su timeout")
            } else {
                ShellResult(process.exitValue(), stdoutText, stderrText)
            }
        } catch (ie: InterruptedException) {
            // Sets the interrupt flag again, because catching InterruptedException cleared it.
            Thread.currentThread().interrupt()
            ShellResult(-1, "", "interrupted")
        } catch (io: IOException) {
            ShellResult(-1, "", io.message ?: io.javaClass.simpleName)
        }
    }

    fun deleteRecursivelyWithSuFallback(
        target: File,
        rootAvailable: () -> Boolean = { true },
        onWarning: (String) -> Unit = {}
    ): Boolean {
        if (!target.exists()) return true
        if (target.deleteRecursively()) return true

        if (!rootAvailable()) {
            onWarning("Skip su rm fallback because root is not granted: ${target.absolutePath}")
            // Reports whether the path is gone, which can be false after a partial delete.
            return !target.exists()
        }

        val result = runSuCommand("rm -rf ${shQuote(target.absolutePath)}")
        // Success is judged by the path being gone, not by the su exit code.
        val deleted = !target.exists()
        if (!deleted) {
            onWarning(
                "su rm fallback failed: path=${target.absolutePath} exit=${result.exitCode} " +
                    "stderr=${result.stderr} stdout=${result.stdout}"
            )
        }
        return deleted
    }

    fun dumpCommandOutput(command: List<String>, output: File): Boolean {
        return runCatching {
            // Because runCatching is inline, this return exits dumpCommandOutput itself.
            val outputParent = output.parentFile ?: return false
            if (!DiagnosticArchive.ensureDirectory(outputParent, true)) return false
            val process = ProcessBuilder(command)
                .redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.to(output))
                .start()
            val finished = process.waitFor(DUMP_TIMEOUT_SEC, TimeUnit.SECONDS)
            if (!finished) {
                process.destroyForcibly()
                false
            } else {
                // Empty output counts as failure, so callers move on to their fallback.
                output.exists() && output.length() > 0L
            }
        }.getOrDefault(false)
    }

    private fun boundedLogcatSince(): String {
        val sinceMs = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24)
        // Formats seconds and milliseconds with three padded digits, which logcat -t reads as a
        // start time. For example, a sinceMs of 5007 gives "5.007".
        return "${sinceMs / 1000}.${(sinceMs % 1000).toString().padStart(3, '0')}"
    }

    fun shQuote(value: String): String {
        // Each quote closes the quoted text, inserts a double-quoted ', and reopens it, so ab'c
        // becomes 'ab'"'"'c'.
        return "'" + value.replace("'", "'\"'\"'") + "'"
    }
}

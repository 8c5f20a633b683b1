/*
 * Runs shell commands as root on a worker thread, so a command that hangs can be given up on after
 * a timeout.
 */
package io.github.dalbetor.relay.domain.recovery

import com.topjohnwu.superuser.Shell
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Commands run through the root shell (libsu). */
object RootShell {
    data class RootShellResult(val success: Boolean, val output: String)

    /**
     * The cached pool creates threads as concurrent calls need them and reuses idle ones.
     */
    private val executor = Executors.newCachedThreadPool()

    /**
     * An exception or a null answer counts as no root.
     */
    fun canUseRoot(): Boolean = runCatching { Shell.isAppGrantedRoot() == true }.getOrDefault(false)

    /** Runs command as root; a command that outlives timeoutMs counts as failed. */
    fun run(command: String, timeoutMs: Long): RootShellResult {
        val future = executor.submit<Shell.Result> { Shell.cmd(command).exec() }
        // A timeout, an interruption or an exception from exec all land here. The future is
        // cancelled with interruption, and the exception's message becomes the output.
        val result = runCatching { future.get(timeoutMs, TimeUnit.MILLISECONDS) }.getOrElse {
            future.cancel(true)
            return RootShellResult(false, it.message.orEmpty())
        }
        return RootShellResult(result.isSuccess, result.out.joinToString("\n"))
    }
}

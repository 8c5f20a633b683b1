/*
 * Adapts RootShell to ShellCommandRunner. It forwards the root check unchanged and turns each
 * RootShell result into a ShellCommandResult.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import io.github.dalbetor.relay.android.common.utils.XLog
import io.github.dalbetor.relay.domain.recovery.RootShell

private class RootShellRunner : ShellCommandRunner {
    override fun canUseRoot(): Boolean {
        return RootShell.canUseRoot()
    }

    override fun run(command: String, timeoutMs: Long): ShellCommandResult {
        return try {
            val result: RootShell.RootShellResult = RootShell.run(command, timeoutMs)
            ShellCommandResult(result.success, result.output)
        } catch (e: Exception) {
            XLog.e("Usage stats grant command failed: $command", e)
            ShellCommandResult(false, e.message.orEmpty())
        }
    }
}

/*
 * Abstracts detecting root access and running a shell command with a millisecond timeout.
 */
package io.github.dalbetor.relay.ui.home.appconfig

interface ShellCommandRunner {
    fun canUseRoot(): Boolean
    fun run(command: String, timeoutMs: Long): ShellCommandResult
}

/*
 * Reports whether a shell command succeeded, with its output defaulting to empty.
 */
package io.github.dalbetor.relay.ui.home.appconfig

data class ShellCommandResult(
    val success: Boolean,
    val output: String = ""
)

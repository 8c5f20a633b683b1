package io.github.dalbetor.xposed.logging

/**
 * Global sanitizer gate.
 *
 * Default follows safe-by-default behavior (enabled). Host can sync with verbose toggle at runtime.
 */
object LogSanitizerConfig {
    @Volatile
    var isEnabled: Boolean = true

    fun syncFromVerboseMode(verboseEnabled: Boolean?) {
        // Verbose mode turns sanitizing off; false or null keeps it on.
        isEnabled = verboseEnabled != true
    }
}

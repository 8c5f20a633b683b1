/*
 * Forwards the verbose-log switch to LogSanitizerConfig.syncFromVerboseMode and keeps no state of
 * its own.
 */
package io.github.dalbetor.relay.android.common.utils

import io.github.dalbetor.xposed.logging.LogSanitizerConfig

/**
 * Whether log messages may carry sensitive text: with the verbose log on, the sanitizer is off.
 */
object SensitiveLogPolicy {
    fun setEnabled(enabled: Boolean) = LogSanitizerConfig.syncFromVerboseMode(enabled)
}

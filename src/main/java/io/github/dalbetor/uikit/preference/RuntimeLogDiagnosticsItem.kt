/*
 * Identifies the diagnostics rows that a layout can order and render.
 */
package io.github.dalbetor.uikit.preference

enum class RuntimeLogDiagnosticsItem {
    SHARE_LOG,
    VERBOSE_LOG,
    RETENTION,
    CLEAR_LOG,
    SENSITIVE_LOG,
    ANALYTICS,
}

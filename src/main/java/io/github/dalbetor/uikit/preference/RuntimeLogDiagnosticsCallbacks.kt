/*
 * Bundles the handlers the diagnostics rows invoke; the two nullable ones default to null, which
 * hides their rows.
 */
package io.github.dalbetor.uikit.preference

data class RuntimeLogDiagnosticsCallbacks(
    val onShareLog: () -> Unit,
    val onVerboseLogEnabledChange: (Boolean) -> Unit,
    val onRetentionClick: () -> Unit,
    val onClearLogClick: () -> Unit,
    val onSensitiveLogEnabledChange: ((Boolean) -> Unit)? = null,
    val onAnalyticsEnabledChange: ((Boolean) -> Unit)? = null,
)

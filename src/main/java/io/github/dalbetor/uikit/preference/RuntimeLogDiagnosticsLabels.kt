/*
 * Title and summary strings for each log diagnostics entry; only the share and sensitive titles
 * are nullable, and their summaries default to empty.
 */
package io.github.dalbetor.uikit.preference

data class RuntimeLogDiagnosticsLabels(
    val verboseLogTitle: String,
    val verboseLogSummary: String,
    val retentionTitle: String,
    val retentionSummary: String,
    val clearLogTitle: String,
    val clearLogSummary: String,
    val shareLogTitle: String? = null,
    val shareLogSummary: String = "",
    val sensitiveLogTitle: String? = null,
    val sensitiveLogSummary: String = "",
)

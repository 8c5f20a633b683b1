/*
 * Toggle values for the diagnostics entries; only verboseLogEnabled has no default, and
 * sensitiveLogControlEnabled defaults to true.
 */
package io.github.dalbetor.uikit.preference

data class RuntimeLogDiagnosticsState(
    val verboseLogEnabled: Boolean,
    val analyticsEnabled: Boolean = false,
    val sensitiveLogEnabled: Boolean = false,
    val sensitiveLogControlEnabled: Boolean = true,
)

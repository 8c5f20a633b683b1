/*
 * Share entry placement defaults to VERBOSE_TITLE, and item order defaults to all
 * RuntimeLogDiagnosticsItem entries in declaration order.
 */
package io.github.dalbetor.uikit.preference

data class RuntimeLogDiagnosticsLayout(
    val shareEntryMode: RuntimeLogShareEntryMode = RuntimeLogShareEntryMode.VERBOSE_TITLE,
    val itemOrder: List<RuntimeLogDiagnosticsItem> = RuntimeLogDiagnosticsItem.entries,
)

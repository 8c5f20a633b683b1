/*
 * Bundles an import outcome with any restored rules, preferences, records and warning.
 */
package io.github.dalbetor.smscode.runtime.contract.backup

data class BackupImportResult(
    val result: ImportResult,
    val rules: List<BackupRule> = emptyList(),
    val preferences: Map<String, String>? = null,
    val records: List<BackupSmsRecord>? = null,
    val warning: ImportWarning? = null
)

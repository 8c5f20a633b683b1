/*
 * Holds a parsed backup's versions and content; preferences and records may be null.
 */
package io.github.dalbetor.smscode.runtime.contract.backup

data class BackupParseResult(
    val schemaVersion: Int,
    val appVersion: String,
    val rules: List<BackupRule>,
    val preferences: Map<String, String>?,
    val records: List<BackupSmsRecord>?
)

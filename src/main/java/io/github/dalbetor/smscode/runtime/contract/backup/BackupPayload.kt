package io.github.dalbetor.smscode.runtime.contract.backup

import kotlinx.serialization.Serializable

/**
 * The JSON document of a backup: the format version, the schema version of its content, the app
 * version that wrote it, the rules, and optionally the preferences and the records.
 */
@Serializable
data class BackupPayload(
    val version: Int,
    val schemaVersion: Int,
    val appVersion: String,
    val rules: List<BackupRule>,
    val preferences: Map<String, String>? = null,
    val records: List<BackupSmsRecord>? = null,
)

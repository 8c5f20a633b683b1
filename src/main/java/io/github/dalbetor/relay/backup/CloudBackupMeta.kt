/*
 * Immutable record of one cloud backup file, including which backup source holds it.
 */
package io.github.dalbetor.relay.backup

data class CloudBackupMeta(
    val id: String,
    val name: String,
    val size: Long,
    val modifiedTime: String,
    val source: BackupSource
)

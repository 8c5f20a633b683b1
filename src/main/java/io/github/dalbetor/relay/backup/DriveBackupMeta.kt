/*
 * Immutable backup file record with the same fields as CloudBackupMeta, minus the backup source.
 */
package io.github.dalbetor.relay.backup

data class DriveBackupMeta(
    val id: String,
    val name: String,
    val size: Long,
    val modifiedTime: String
)

/*
 * Serializable auto-backup preferences; by default auto-backup is off and Google Drive is the
 * chosen source.
 */
package io.github.dalbetor.relay.backup

import kotlinx.serialization.Serializable

@Serializable
data class CloudBackupSettings(
    val autoBackupEnabled: Boolean = false,
    val autoBackupSource: BackupSource = BackupSource.GOOGLE_DRIVE
)

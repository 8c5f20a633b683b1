/*
 * Plain settings for backup storage: directory, file-name prefix, database file, FileProvider
 * authority.
 */
package io.github.dalbetor.smscode.runtime.common.backup

data class BackupManagerConfig(
    val backupDirectoryName: String,
    val backupFileNamePrefix: String,
    val databaseFileName: String,
    val fileProviderAuthority: String,
)

/*
 * Serializable Google Drive backup settings; kotlinx.serialization fills a missing folderPath with
 * the default path when decoding.
 */
package io.github.dalbetor.relay.backup.drive

import kotlinx.serialization.Serializable

@Serializable
data class GoogleDriveBackupConfig(
    val folderPath: String = DEFAULT_FOLDER_PATH
) {
    companion object {
        const val DEFAULT_FOLDER_PATH: String = "/xinyi-relay/backups/"
    }
}

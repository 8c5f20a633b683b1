/*
 * Serializable cloud destinations that the auto-backup settings and the backup listings refer to.
 */
package io.github.dalbetor.relay.backup

import kotlinx.serialization.Serializable

/**
 * The cloud places a backup can go to; the settings screen's local source has no entry here.
 */
@Serializable
enum class BackupSource {
    GOOGLE_DRIVE,
    WEBDAV,
}

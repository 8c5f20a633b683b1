/*
 * Names the three backup sources: local storage, Google Drive and WebDAV.
 */
package io.github.dalbetor.relay.ui.home.settings

internal enum class BackupSourceType {
    LOCAL,
    GOOGLE_DRIVE,
    WEBDAV,
}

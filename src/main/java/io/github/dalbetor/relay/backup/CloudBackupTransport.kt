/*
 * Lets the upload, restore and daily worker code treat WebDAV and Google Drive alike; callers call
 * ensureFolder before uploading.
 */
package io.github.dalbetor.relay.backup

import java.io.File

/** One cloud place for backups (WebDAV folder, Google Drive folder): list, upload, download, delete by id. */
interface CloudBackupTransport {
    /** Makes the backup folder; an existing one is fine. */
    fun ensureFolder()

    fun list(): List<CloudBackupMeta>

    fun upload(name: String, file: File)

    fun download(id: String, target: File)

    fun delete(id: String)
}

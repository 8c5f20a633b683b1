package io.github.dalbetor.relay.backup.webdav

/** Where WebDAV backups go: the server, the account, and the folder on it. */
data class WebDavConfig(
    val serverUrl: String,
    val username: String,
    val password: String,
    val remotePath: String,
)

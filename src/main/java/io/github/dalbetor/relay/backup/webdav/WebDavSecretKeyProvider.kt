/*
 * Source of the SecretKey that seals the stored WebDAV password.
 */
package io.github.dalbetor.relay.backup.webdav

import javax.crypto.SecretKey

/** The key that seals the stored WebDAV secret. */
fun interface WebDavSecretKeyProvider {
    fun getOrCreate(): SecretKey
}

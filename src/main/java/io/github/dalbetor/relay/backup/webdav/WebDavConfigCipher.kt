/*
 * Seals and opens the stored WebDAV password; WebDavConfigStore passes the same fixed aad both
 * ways.
 */
package io.github.dalbetor.relay.backup.webdav

/** Seals the stored WebDAV secret; the aad ties an envelope to the entry it was written for. */
interface WebDavConfigCipher {
    fun encrypt(plaintext: String, aad: ByteArray): String

    fun decrypt(envelope: String, aad: ByteArray): String

    fun isCurrentEnvelope(value: String): Boolean
}

/*
 * Encrypts and decrypts WebDAV config strings by forwarding each call to an AES-GCM envelope
 * cipher tagged "v2", whose key comes from the injected key provider.
 */
package io.github.dalbetor.relay.backup.webdav

import io.github.dalbetor.relay.security.AesGcmEnvelopeCipher

class AesGcmWebDavConfigCipher(
    private val keyProvider: WebDavSecretKeyProvider,
) : WebDavConfigCipher {
    /**
     * The key is passed as a lambda, so getOrCreate runs only when the delegate invokes it, not
     * when this class is built.
     */
    private val delegate = AesGcmEnvelopeCipher(key = { keyProvider.getOrCreate() }, version = "v2")

    override fun encrypt(
        plaintext: String,
        aad: ByteArray,
    ): String = delegate.encrypt(plaintext, aad)

    override fun decrypt(
        envelope: String,
        aad: ByteArray,
    ): String = delegate.decrypt(envelope, aad)

    override fun isCurrentEnvelope(value: String): Boolean = delegate.isCurrentEnvelope(value)
}

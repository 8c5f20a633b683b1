package io.github.dalbetor.relay.security

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * AES-GCM over text: an envelope is `version:base64(iv):base64(ciphertext)`, bound to the aad
 * given. The key is asked for only when a value is encrypted or decrypted.
 */
class AesGcmEnvelopeCipher(
    private val key: () -> SecretKey,
    private val version: String,
) {
    fun encrypt(plaintext: String, aad: ByteArray): String {
        val iv = ByteArray(IV_BYTES).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, iv))
        cipher.updateAAD(aad)
        val sealed = cipher.doFinal(plaintext.toByteArray(Charsets.UTF_8))
        return listOf(version, encoder.encodeToString(iv), encoder.encodeToString(sealed)).joinToString(SEPARATOR)
    }

    fun decrypt(envelope: String, aad: ByteArray): String {
        val parts = envelope.split(SEPARATOR)
        require(parts.size == 3 && parts[0] == version) { "Not a $version envelope" }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, decoder.decode(parts[1])))
        cipher.updateAAD(aad)
        return cipher.doFinal(decoder.decode(parts[2])).toString(Charsets.UTF_8)
    }

    fun isCurrentEnvelope(value: String): Boolean = value.startsWith(version + SEPARATOR) && value.split(SEPARATOR).size == 3

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_BYTES = 12
        const val TAG_BITS = 128
        const val SEPARATOR = ":"
        val encoder: Base64.Encoder = Base64.getEncoder()
        val decoder: Base64.Decoder = Base64.getDecoder()
    }
}

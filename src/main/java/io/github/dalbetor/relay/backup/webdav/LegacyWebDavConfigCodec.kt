/*
 * Reads old-format WebDAV config by Base64-decoding the input, then XORing each byte with the
 * constant key and keeping one char per byte.
 */
package io.github.dalbetor.relay.backup.webdav

import java.util.Base64

object LegacyWebDavConfigCodec {
    private const val LEGACY_KEY = "LEGACY_WEBDAV_KEY_PLACEHOLDER"

    fun decrypt(encryptedData: String): String {
        val decoded = Base64.getDecoder().decode(encryptedData)
        val plaintext = CharArray(decoded.size)
        for (index in decoded.indices) {
            // The index modulo key length cycles the key, so the byte whose index equals the key
            // length reuses the key's first char.
            plaintext[index] = (decoded[index].toInt() xor LEGACY_KEY[index % LEGACY_KEY.length].code).toChar()
        }
        return String(plaintext)
    }
}

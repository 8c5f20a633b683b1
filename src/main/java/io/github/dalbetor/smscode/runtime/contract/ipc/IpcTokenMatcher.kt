/*
 * Compares an expected and a received IPC token, rejecting null, blank or over-long input before a
 * constant-time byte comparison.
 */
package io.github.dalbetor.smscode.runtime.contract.ipc

import java.security.MessageDigest

object IpcTokenMatcher {
    private const val MAX_TOKEN_BYTES = 4096

    fun matches(expectedToken: String?, receivedToken: String?): Boolean {
        if (expectedToken.isNullOrBlank() || receivedToken.isNullOrBlank()) {
            return false
        }
        val expectedBytes = expectedToken.toByteArray(Charsets.UTF_8)
        val receivedBytes = receivedToken.toByteArray(Charsets.UTF_8)
        // Either side over 4096 UTF-8 bytes fails, so comparison work stays bounded.
        if (expectedBytes.size > MAX_TOKEN_BYTES || receivedBytes.size > MAX_TOKEN_BYTES) {
            return false
        }
        return MessageDigest.isEqual(expectedBytes, receivedBytes)
    }
}

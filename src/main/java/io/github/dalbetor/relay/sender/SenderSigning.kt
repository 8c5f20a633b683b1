/*
 * Stateless signing and encoding helpers for senders that treat all text as UTF-8.
 */
package io.github.dalbetor.relay.sender

import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Small signing and URL encoding helpers shared by senders.
 */
object SenderSigning {
    private const val HMAC_SHA_256 = "HmacSHA256"

    /**
     * A new Mac is created on each call, so concurrent callers share no state. The 32-byte digest
     * becomes 44 Base64 characters.
     */
    fun hmacSha256Base64(key: String, payload: String): String {
        val mac = Mac.getInstance(HMAC_SHA_256)
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), HMAC_SHA_256))
        val signed = mac.doFinal(payload.toByteArray(Charsets.UTF_8))
        return Base64.getEncoder().encodeToString(signed)
    }

    /**
     * This is form encoding, so a space becomes "+" rather than "%20".
     */
    fun urlEncode(value: String): String =
        URLEncoder.encode(value, StandardCharsets.UTF_8.toString())
}

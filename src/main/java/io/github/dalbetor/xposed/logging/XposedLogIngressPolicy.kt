/*
 * Normalizes incoming log fields: levels are forced into a five-letter set, and text is cut to a
 * UTF-8 byte budget without splitting a character.
 */
package io.github.dalbetor.xposed.logging

import java.util.Locale
import kotlin.text.Charsets

object XposedLogIngressPolicy {
    const val MAX_TAG_BYTES = 128
    const val MAX_MESSAGE_BYTES = 64 * 1024
    const val MAX_THROWABLE_BYTES = 128 * 1024
    const val MAX_ROUTE_BYTES = 128
    const val MAX_IDENTITY_BYTES = 256

    private val allowedLevels = setOf("V", "D", "I", "W", "E")

    /**
     * Uses Locale.ROOT so the result is locale-independent: "w" becomes W, while null or "X"
     * becomes I.
     */
    fun normalizeLevel(value: String?): String {
        val normalized = value?.uppercase(Locale.ROOT)
        return if (normalized != null && normalized in allowedLevels) normalized else "I"
    }

    /**
     * Copies whole code points until the next would overflow. With maxBytes 2, "aé" keeps a (1
     * byte), then stops because é would reach 3, returning "a".
     */
    fun truncateUtf8(value: String, maxBytes: Int): String {
        if (value.toByteArray(Charsets.UTF_8).size <= maxBytes) {
            return value
        }

        var length = 0
        val output = StringBuilder()
        var index = 0
        while (index < value.length) {
            val codePoint = value.codePointAt(index)
            val codePointText = String(Character.toChars(codePoint))
            val codePointBytes = codePointText.toByteArray(Charsets.UTF_8).size
            if (length + codePointBytes > maxBytes) {
                break
            }

            output.appendCodePoint(codePoint)
            length += codePointBytes
            index += Character.charCount(codePoint)
        }
        return output.toString()
    }
}

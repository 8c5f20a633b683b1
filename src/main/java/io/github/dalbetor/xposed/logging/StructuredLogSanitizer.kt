/*
 * Returns a copy of a LogRecord whose message, attribute values and error text are sanitized and
 * then cut to per-field UTF-8 byte limits. Records that are marked sensitive or are in SANITIZED
 * mode go through the injected sanitizer. If that sanitizer throws,
 * DefaultLogSanitizer.sanitizeIfEnabled is used instead, and other records get only that default
 * call. The error stacktrace is always processed, while the error message and cause are processed
 * only when they are non-null. Attribute keys are never changed.
 */
package io.github.dalbetor.xposed.logging

class StructuredLogSanitizer(
    private val sanitizer: LogSanitizer = DefaultLogSanitizer,
    private val maxMessageBytes: Int = DEFAULT_MESSAGE_BYTES,
    private val maxAttributeBytes: Int = DEFAULT_ATTRIBUTE_BYTES,
    private val maxThrowableBytes: Int = DEFAULT_THROWABLE_BYTES,
) {
    /**
     * Limits must be positive because truncateUtf8 rejects a zero or negative maxBytes on every
     * call.
     */
    init {
        require(maxMessageBytes > 0) { "maxMessageBytes must be positive" }
        require(maxAttributeBytes > 0) { "maxAttributeBytes must be positive" }
        require(maxThrowableBytes > 0) { "maxThrowableBytes must be positive" }
    }

    fun sanitize(record: LogRecord): LogRecord {
        val shouldRedact = record.sensitive || record.privacyMode == PrivacyMode.SANITIZED
        fun sanitizeAndTruncate(text: String, maxBytes: Int): String {
            val sanitized = if (!shouldRedact) {
                DefaultLogSanitizer.sanitizeIfEnabled(text)
            } else {
                runCatching {
                    sanitizer.sanitize(text)
                }.getOrElse {
                    // If the custom sanitizer fails, fall back to the default sanitizer.
                    DefaultLogSanitizer.sanitizeIfEnabled(text)
                }
            }
            return truncateUtf8(sanitized, maxBytes)
        }
        fun sanitizeField(key: String, value: String): String {
            if (!shouldRedact) return sanitizeAndTruncate(value, maxAttributeBytes)
            // The key is joined to the value so that name-based redaction can see it, and only the
            // text after the first '=' is kept. For example, "password=abc" sanitized to
            // "password=***" yields "***". If no '=' survives sanitizing, the whole redacted
            // string is kept.
            val entry = "$key=$value"
            val redacted = runCatching {
                sanitizer.sanitize(entry)
            }.getOrElse {
                DefaultLogSanitizer.sanitizeIfEnabled(entry)
            }
            return truncateUtf8(redacted.substringAfter('=', redacted), maxAttributeBytes)
        }
        return record.copy(
            error = record.error?.copy(
                message = record.error.message?.let { sanitizeAndTruncate(it, maxThrowableBytes) },
                stacktrace = sanitizeAndTruncate(record.error.stacktrace, maxThrowableBytes),
                cause = record.error.cause?.let { sanitizeAndTruncate(it, maxThrowableBytes) },
            ),
            message = sanitizeAndTruncate(record.message, maxMessageBytes),
            attributes = record.attributes.mapValues { (key, value) -> sanitizeField(key, value) },
        )
    }

    companion object {
        const val DEFAULT_MESSAGE_BYTES = 64 * 1024
        const val DEFAULT_ATTRIBUTE_BYTES = 8 * 1024
        const val DEFAULT_THROWABLE_BYTES = 128 * 1024

        /**
         * Appends whole code points until the next one would pass maxBytes, so no multi-byte
         * character or surrogate pair is split. For example, "aé€" with maxBytes 4 gives "aé",
         * using 1+2 bytes, because € needs 3 more.
         */
        fun truncateUtf8(value: String, maxBytes: Int): String {
            require(maxBytes > 0) { "maxBytes must be positive" }
            if (value.toByteArray().size <= maxBytes) return value
            val output = StringBuilder()
            var bytes = 0
            var index = 0
            while (index < value.length) {
                val codePoint = value.codePointAt(index)
                val encoded = String(Character.toChars(codePoint)).toByteArray()
                if (bytes + encoded.size > maxBytes) break
                output.appendCodePoint(codePoint)
                bytes += encoded.size
                index += Character.charCount(codePoint)
            }
            return output.toString()
        }
    }
}

/**
 * Top-level alias for truncateUtf8, which likewise requires a positive maxBytes.
 */
fun truncateStructuredLogUtf8(value: String, maxBytes: Int): String =
    StructuredLogSanitizer.truncateUtf8(value, maxBytes)

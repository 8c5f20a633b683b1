/*
 * Masks credentials in free-form log text with five regex replacements run in a fixed order. Each
 * one swaps the matched secret for *** and keeps the surrounding scheme, key, separator or quotes.
 */
package io.github.dalbetor.xposed.logging

import kotlin.text.Regex

object SecretRedactor {
    private const val SECRET_FIELD_PATTERN =
        "access[_-]?token|token|secret|sign|authorization|password|passwd|pwd|proxy-authorization|api[_-]?key|x[_-]?api[_-]?key|cookie|set-cookie|reg[_-]?id|access[_-]?id|app[_-]?id|app[_-]?key|device[_-]?id|imei|oaid|udid|aid|account"

    private val urlUserInfo = Regex("(https?://)([^/@\\s:]+):([^@\\s]+)@")
    private val keyValue = Regex(
        "(?i)($SECRET_FIELD_PATTERN)" +
            "(\\s*[:=]\\s*)([^&\\s,\\\"]+)"
    )
    private val jsonField = Regex(
        "(?i)(\\\"(?:$SECRET_FIELD_PATTERN)\\\"\\s*:\\s*\\\")((?:[^\\\"\\\\]|\\\\.)*)(\\\")"
    )
    private val bearer = Regex("(?i)(bearer\\s+)[A-Za-z0-9._\\-+/=]+")
    private val basic = Regex("(?i)(basic\\s+)[A-Za-z0-9+/=]+")

    fun redact(raw: String): String {
        var sanitized = raw
        sanitized = bearer.replace(sanitized) { "${it.groupValues[1]}***" }
        sanitized = basic.replace(sanitized) { "${it.groupValues[1]}***" }
        sanitized = urlUserInfo.replace(sanitized) { "${it.groupValues[1]}***:***@" }
        // This runs before keyValue so quoted JSON values keep both quotes. For example,
        // {"password":"a\"b"} becomes {"password":"***"}, with escaped quotes consumed as part of
        // the value.
        sanitized = jsonField.replace(sanitized) { "${it.groupValues[1]}***${it.groupValues[3]}" }
        // Field names match anywhere inside a word and ignore case, so "user_token=abc" becomes
        // "user_token=***".
        sanitized = keyValue.replace(sanitized) { "${it.groupValues[1]}${it.groupValues[2]}***" }
        return sanitized
    }
}

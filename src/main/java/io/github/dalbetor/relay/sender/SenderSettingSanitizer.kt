/*
 * Normalises stored sender settings for each sender type. Only webhook settings are decoded,
 * tidied and re-encoded; every other type passes through untouched. sanitizeWith decodes with a
 * lenient Json that ignores unknown keys, applies the type's fix, and re-encodes only when the
 * data class actually changed.
 */
package io.github.dalbetor.relay.sender

import io.github.dalbetor.relay.sender.config.WebhookSetting
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Cleans stored sender settings. Lenient: a setting that cannot be read is returned as it was,
 * and one that needs no change keeps its original text.
 */
object SenderSettingSanitizer {
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
    }

    fun sanitizeJsonLenient(senderType: Int, json: String): String =
        when (senderType) {
            SenderRuntimeInstaller.TYPE_WEBHOOK -> sanitizeWith(json, WebhookSetting.serializer()) {
                // Example: method " get " becomes "GET" and a blank method becomes "POST";
                // webServer only loses surrounding spaces.
                it.copy(method = it.method.trim().uppercase().ifBlank { "POST" }, webServer = it.webServer.trim())
            }
            else -> json
        }

    private fun <T> sanitizeWith(text: String, serializer: KSerializer<T>, sanitize: (T) -> T): String {
        val setting = runCatching { json.decodeFromString(serializer, text) }.getOrElse { return text }
        val sanitized = sanitize(setting)
        // Data class equality decides. When re-encoding happens, encodeDefaults writes every
        // field, including ones the input lacked, and unknown keys from the input are dropped.
        return if (sanitized == setting) text else json.encodeToString(serializer, sanitized)
    }
}

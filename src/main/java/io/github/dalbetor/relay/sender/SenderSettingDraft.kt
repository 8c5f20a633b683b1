/*
 * Reads a sender's stored JSON settings and checks them against the field schema for its sender
 * type, taken from SenderSettingSchemas. fromJson parses the text into a draft. withSchemaDefaults
 * fills in absent keys. missingRequiredFields lists required keys that are absent or blank. If the
 * type has no schema, the draft comes back unchanged and nothing is reported missing.
 */
package io.github.dalbetor.relay.sender

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** A sender's settings as read from its JSON, field by field, for one sender type. */
data class SenderSettingDraft(
    val senderType: Int,
    val values: JsonObject,
) {
    /** Fields the type's schema names and the JSON lacks get the schema's default. */
    fun withSchemaDefaults(): SenderSettingDraft {
        val schema = SenderSettingSchemas.forType(senderType) ?: return this
        // Only keys absent from the JSON count here; a key that is present with an empty string or
        // a JSON null keeps that value.
        val missing = schema.fields.filter { it.key !in values }
        if (missing.isEmpty()) return this
        // Schema defaults are strings, so every filled-in value is a JSON string primitive, even
        // for fields the form treats as numbers or flags.
        return copy(values = JsonObject(values + missing.associate { it.key to JsonPrimitive(it.defaultValue) }))
    }

    /** Required fields of the type's schema that are absent or blank. */
    fun missingRequiredFields(): List<String> {
        val schema = SenderSettingSchemas.forType(senderType) ?: return emptyList()
        return schema.fields
            .filter { it.required }
            .filter { field ->
                val value = values[field.key]
                // A JSON null has null content and counts as missing. An object or array makes
                // jsonPrimitive throw, which reads as null here, so it also counts as missing.
                value == null || runCatching { value.jsonPrimitive.contentOrNull }.getOrNull().isNullOrBlank()
            }
            .map { it.key }
    }
}

object SenderSettingDrafts {
    /** JSON that is not an object reads as an empty draft. */
    fun fromJson(senderType: Int, json: String): SenderSettingDraft {
        // Malformed text falls back to an empty object just like valid JSON that is not an object,
        // so this never throws.
        val values = runCatching { Json.parseToJsonElement(json).jsonObject }.getOrElse { JsonObject(emptyMap()) }
        return SenderSettingDraft(senderType, values)
    }
}

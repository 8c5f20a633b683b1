/*
 * Writes an ordered sequence of fields as one flat JSON object on a single line and skips fields
 * whose include flag is false. Names and string values are escaped here. Number and raw values are
 * appended exactly as JsonLineField already encoded them.
 */
package io.github.dalbetor.xposed.logging

object JsonLineEncoder {
    fun encode(fields: Iterable<JsonLineField>): String {
        val encoded = StringBuilder()
        encoded.append('{')

        var isFirstField = true
        fields.forEach { field ->
            if (!field.include) {
                return@forEach
            }
            // Commas go only before fields after the first written one, so skipped fields leave no
            // stray separator: fields a, excluded b and c give {"a":…,"c":…}.
            if (!isFirstField) {
                encoded.append(',')
            }
            appendJsonString(encoded, field.name)
            encoded.append(':')
            when (val fieldValue = field.value) {
                is JsonLineField.Value.StringValue -> appendJsonString(encoded, fieldValue.value)
                is JsonLineField.Value.NumberValue -> encoded.append(fieldValue.encoded)
                is JsonLineField.Value.RawJsonValue -> encoded.append(fieldValue.encoded)
            }
            isFirstField = false
        }

        encoded.append('}')
        return encoded.toString()
    }

    fun encode(vararg fields: JsonLineField): String {
        return encode(fields.asList())
    }

    private fun appendJsonString(builder: StringBuilder, value: String) {
        builder.append('"')
        value.forEach { char ->
            when (char) {
                '\\' -> builder.append("\\\\")
                '"' -> builder.append("\\\"")
                '\b' -> builder.append("\\b")
                '\u000C' -> builder.append("\\f")
                '\n' -> builder.append("\\n")
                '\r' -> builder.append("\\r")
                '\t' -> builder.append("\\t")
                else -> {
                    if (char.code < 0x20) {
                        builder.append("\\u")
                        builder.append(char.code.toString(16).padStart(4, '0'))
                    } else {
                        builder.append(char)
                    }
                }
            }
        }
        builder.append('"')
    }
}

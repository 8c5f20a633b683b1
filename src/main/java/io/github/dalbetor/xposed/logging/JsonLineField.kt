/*
 * Describes one named JSON field whose value is tagged as a plain string, a pre-encoded number or
 * pre-encoded raw JSON, plus a flag telling the encoder whether to write it. The private
 * constructor forces creation through the factories, which check numbers and raw JSON before they
 * reach the encoder.
 */
package io.github.dalbetor.xposed.logging

class JsonLineField private constructor(
    internal val name: String,
    internal val value: Value,
    internal val include: Boolean,
) {
    sealed interface Value {
        data class StringValue(val value: String) : Value
        data class NumberValue(val encoded: String) : Value
        data class RawJsonValue(val encoded: String) : Value
    }

    companion object {
        fun string(name: String, value: String, include: Boolean = true): JsonLineField {
            return JsonLineField(name, Value.StringValue(value), include)
        }

        fun number(name: String, value: Number, include: Boolean = true): JsonLineField {
            val encoded = value.toString()
            // The number's toString must match JSON number syntax, so 1.5 and -3 pass while Double
            // NaN or Infinity throw IllegalArgumentException.
            require(JSON_NUMBER_PATTERN.matches(encoded)) {
                buildString {
                    append("Invalid JSON number for field '")
                    append(name)
                    append("': ")
                    append(encoded)
                }
            }
            return JsonLineField(name, Value.NumberValue(encoded), include)
        }

        fun rawJson(name: String, encodedJson: String, include: Boolean = true): JsonLineField {
            // Excluded fields skip the blank check and store null, since the encoder never writes
            // them.
            if (!include) {
                return JsonLineField(name, Value.RawJsonValue("null"), include = false)
            }
            require(encodedJson.isNotBlank()) {
                buildString {
                    append("Raw JSON value for '")
                    append(name)
                    append("' must not be blank")
                }
            }
            return JsonLineField(name, Value.RawJsonValue(encodedJson), include = true)
        }

        private val JSON_NUMBER_PATTERN = Regex(
            "-?(?:0|[1-9]\\d*)(?:\\.\\d+)?(?:[eE][+-]?\\d+)?",
        )
    }
}

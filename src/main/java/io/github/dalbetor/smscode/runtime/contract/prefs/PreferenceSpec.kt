/*
 * Describes one typed preference: its key, default, kind, a decoder for raw stored values, and a
 * factory that turns a value into a PreferenceChange. Instances come only from the four companion
 * builders, each pairing a kind with a cast-or-null decoder and the matching PreferenceChange
 * constructor. PreferenceSnapshot calls decode when reading, and toChange builds the write for a
 * new value.
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

class PreferenceSpec<T : Any> private constructor(
    val key: String,
    val defaultValue: T,
    val kind: PreferenceValueKind,
    private val decoder: (Any) -> T?,
    private val changeFactory: (String, T) -> PreferenceChange,
) {
    init {
        require(key.isNotBlank()) {
            "Preference key must not be blank"
        }
    }

    /**
     * Returns null when the raw value has another type, which the snapshot reports as a type
     * mismatch.
     */
    internal fun decode(rawValue: Any): T? = decoder(rawValue)

    internal fun toChange(value: T): PreferenceChange = changeFactory(key, value)

    companion object {
        fun boolean(
            key: String,
            defaultValue: Boolean,
        ): PreferenceSpec<Boolean> {
            return PreferenceSpec(
                key = key,
                defaultValue = defaultValue,
                kind = PreferenceValueKind.BOOLEAN,
                decoder = { rawValue -> rawValue as? Boolean },
                changeFactory = PreferenceChange::PutBoolean,
            )
        }

        // The decoder accepts only a boxed Int, so a stored Long holding the same number decodes
        // to null.
        fun int(
            key: String,
            defaultValue: Int,
        ): PreferenceSpec<Int> {
            return PreferenceSpec(
                key = key,
                defaultValue = defaultValue,
                kind = PreferenceValueKind.INT,
                decoder = { rawValue -> rawValue as? Int },
                changeFactory = PreferenceChange::PutInt,
            )
        }

        fun string(
            key: String,
            defaultValue: String,
        ): PreferenceSpec<String> {
            return PreferenceSpec(
                key = key,
                defaultValue = defaultValue,
                kind = PreferenceValueKind.STRING,
                decoder = { rawValue -> rawValue as? String },
                changeFactory = PreferenceChange::PutString,
            )
        }

        fun float(
            key: String,
            defaultValue: Float,
        ): PreferenceSpec<Float> {
            return PreferenceSpec(
                key = key,
                defaultValue = defaultValue,
                kind = PreferenceValueKind.FLOAT,
                decoder = { rawValue -> rawValue as? Float },
                changeFactory = PreferenceChange::PutFloat,
            )
        }
    }

    /**
     * Compares only key, default and kind; the two function fields are left out because separately
     * built lambdas are never equal, so two int("a", 0) specs would otherwise differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PreferenceSpec<*> &&
            key == other.key &&
            defaultValue == other.defaultValue &&
            kind == other.kind
    }

    override fun hashCode(): Int {
        // Hashes the same three fields as equals, so equal specs produce equal hash codes.
        var result = key.hashCode()
        result = 31 * result + defaultValue.hashCode()
        result = 31 * result + kind.hashCode()
        return result
    }

    override fun toString(): String {
        return "PreferenceSpec(key=$key, defaultValue=$defaultValue, kind=$kind)"
    }
}

/*
 * Read-only map from keys to raw stored values that resolves typed reads through a PreferenceSpec,
 * falling back to the spec's default and recording why. from copies the input into a
 * LinkedHashMap, so later changes to the caller's map do not reach the snapshot.
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

class PreferenceSnapshot private constructor(
    private val values: Map<String, Any?>,
) : PreferenceReadView {
    val keys: Set<String> = values.keys.toSet()

    fun contains(spec: PreferenceSpec<*>): Boolean {
        return spec.key in values
    }

    override fun <T : Any> read(spec: PreferenceSpec<T>): PreferenceValue<T> {
        if (!values.containsKey(spec.key)) {
            return PreferenceValue(
                value = spec.defaultValue,
                origin = PreferenceValueOrigin.DEFAULT_MISSING,
            )
        }

        // A key present with a null value, or a value the decoder rejects, yields
        // DEFAULT_TYPE_MISMATCH; for example a key stored as "5" read with an int spec returns the
        // default.
        val decoded = values[spec.key]?.let(spec::decode)
        return if (decoded != null) {
            PreferenceValue(
                value = decoded,
                origin = PreferenceValueOrigin.STORED,
            )
        } else {
            PreferenceValue(
                value = spec.defaultValue,
                origin = PreferenceValueOrigin.DEFAULT_TYPE_MISMATCH,
            )
        }
    }

    companion object {
        val EMPTY: PreferenceSnapshot = PreferenceSnapshot(emptyMap())

        fun from(values: Map<String, Any?>): PreferenceSnapshot {
            return PreferenceSnapshot(LinkedHashMap(values))
        }
    }
}

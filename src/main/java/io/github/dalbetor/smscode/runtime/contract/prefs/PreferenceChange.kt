/*
 * Describes one edit to a keyed preference: storing a boolean, int, float or string value, or
 * removing the key. Because every variant exposes its key, edits can be grouped by key.
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

sealed interface PreferenceChange {
    val key: String

    data class PutBoolean(
        override val key: String,
        val value: Boolean,
    ) : PreferenceChange

    data class PutInt(
        override val key: String,
        val value: Int,
    ) : PreferenceChange

    data class PutFloat(
        override val key: String,
        val value: Float,
    ) : PreferenceChange

    data class PutString(
        override val key: String,
        val value: String,
    ) : PreferenceChange

    /**
     * Carries no value, because a removal is identified by its key alone.
     */
    data class Remove(
        override val key: String,
    ) : PreferenceChange
}

/*
 * Resolved preference value with its origin; isStored is true only for STORED.
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

data class PreferenceValue<T : Any>(
    val value: T,
    val origin: PreferenceValueOrigin,
) {
    val isStored: Boolean
        get() = origin == PreferenceValueOrigin.STORED
}

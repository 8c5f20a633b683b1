/*
 * Collects edits per spec key, which build turns into a change set. A repeat edit to the same key
 * replaces the old one in place, so set a, set b, remove a gives [Remove a, b].
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

import java.util.LinkedHashMap

class PreferenceEditScope {
    private val pendingChanges: LinkedHashMap<String, PreferenceChange> = linkedMapOf()

    fun <T : Any> set(
        spec: PreferenceSpec<T>,
        value: T,
    ) {
        pendingChanges[spec.key] = spec.toChange(value)
    }

    fun remove(spec: PreferenceSpec<*>) {
        pendingChanges[spec.key] = PreferenceChange.Remove(spec.key)
    }

    internal fun build(): PreferenceChangeSet = PreferenceChangeSet(pendingChanges.values.toList())
}

/*
 * Copies a list of preference edits and records the distinct keys they touch, in first-seen order.
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

class PreferenceChangeSet(changes: List<PreferenceChange>) {
    val changes: List<PreferenceChange> = changes.toList()
    val changedKeys: Set<String> = changes.mapTo(linkedSetOf()) { change -> change.key }

    fun isEmpty(): Boolean = changes.isEmpty()

    companion object {
        val EMPTY: PreferenceChangeSet = PreferenceChangeSet(emptyList())
    }
}

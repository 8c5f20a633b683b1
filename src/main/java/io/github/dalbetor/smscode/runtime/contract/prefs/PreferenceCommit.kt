/*
 * Wraps one preference change set in a data class value.
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

data class PreferenceCommit(
    val changes: PreferenceChangeSet,
)

/*
 * Builds a change set by running an edit block on a fresh PreferenceEditScope.
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

fun preferenceChangeSet(edit: PreferenceEditScope.() -> Unit): PreferenceChangeSet =
    PreferenceEditScope().apply(edit).build()

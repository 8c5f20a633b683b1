/*
 * Captures a string key and value, then writes them as a suspending edit usable as a DataStore
 * edit transform.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class SetStringEdit(
    private val prefKey: Preferences.Key<String>,
    private val value: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Replaces any earlier value stored for the key.
        preferences[prefKey] = value
    }
}

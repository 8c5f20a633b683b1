/*
 * Captures a boolean key and value, then writes them as a suspending edit usable as a DataStore
 * edit transform.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class SetBooleanEdit(
    private val prefKey: Preferences.Key<Boolean>,
    private val value: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Running the edit again writes the same value.
        preferences[prefKey] = value
    }
}

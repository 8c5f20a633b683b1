/*
 * Captures an int key and value, then writes them as a suspending edit usable as a DataStore edit
 * transform.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class SetIntEdit(
    private val prefKey: Preferences.Key<Int>,
    private val value: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Replaces any earlier value for the key.
        preferences[prefKey] = value
    }
}

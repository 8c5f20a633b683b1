/*
 * Captures a float key and value, then writes them as a suspending edit usable as a DataStore edit
 * transform.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class SetFloatEdit(
    private val prefKey: Preferences.Key<Float>,
    private val value: Float,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Replaces any earlier value stored for the key.
        preferences[prefKey] = value
    }
}

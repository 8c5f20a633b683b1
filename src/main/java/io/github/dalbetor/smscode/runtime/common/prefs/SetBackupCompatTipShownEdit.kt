/*
 * Writes a fixed boolean under the given key as a suspending edit, shaped like the transform
 * DataStore's edit accepts.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class SetBackupCompatTipShownEdit(
    private val prefKey: Preferences.Key<Boolean>,
    private val shown: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Replaces any earlier value stored for the key.
        preferences[prefKey] = shown
    }
}

/*
 * Packages a captured preference change set as a suspending edit on mutable preferences, the
 * transform shape that DataStore's edit accepts.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.MutablePreferences
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceChangeSet

internal class PersistChangesEdit(
    private val changes: PreferenceChangeSet,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // All the actual writing is delegated to applyPreferenceChanges.
        AppPreferencesDataStore.applyPreferenceChanges(preferences, changes)
    }
}

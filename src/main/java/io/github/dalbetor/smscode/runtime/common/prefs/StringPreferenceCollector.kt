/*
 * Converts each Preferences snapshot to a String through AppPreferencesDataStore.safeRead, called
 * on the type itself, so unlike StoreStringCollector no store instance is needed.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class StringPreferenceCollector(
    private val collector: FlowCollector<String>,
    private val key: Preferences.Key<String>,
    private val defaultValue: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(AppPreferencesDataStore.safeRead(value, key, defaultValue))
    }
}

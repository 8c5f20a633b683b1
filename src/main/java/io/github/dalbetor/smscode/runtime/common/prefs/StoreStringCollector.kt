/*
 * Reads a String from each Preferences snapshot through the store's safeRead and forwards it to
 * the wrapped collector.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class StoreStringCollector(
    private val collector: FlowCollector<String>,
    private val store: AppPreferencesDataStore,
    private val key: Preferences.Key<String>,
    private val defaultValue: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Each snapshot yields one emission, so repeated values pass through unfiltered.
        collector.emit(store.safeRead(value, key, defaultValue))
    }
}

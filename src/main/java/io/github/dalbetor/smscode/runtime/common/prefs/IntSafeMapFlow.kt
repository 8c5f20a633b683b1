/*
 * Exposes an Int view of a Preferences flow where IntSafeMapCollector reads each snapshot through
 * the store's safeRead with the given key and default.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntSafeMapFlow(
    private val flow: Flow<Preferences>,
    private val store: AppPreferencesDataStore,
    private val key: Preferences.Key<Int>,
    private val defaultValue: Int,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // Collecting this flow collects upstream, so each collect call here starts a separate
        // upstream collection with its own IntSafeMapCollector.
        flow.collect(IntSafeMapCollector(collector, store, key, defaultValue))
    }
}

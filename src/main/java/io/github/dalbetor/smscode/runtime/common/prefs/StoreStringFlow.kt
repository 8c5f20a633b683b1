/*
 * Exposes a Preferences Flow as a cold String Flow; every collect starts its own upstream
 * collection, mapped by StoreStringCollector.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StoreStringFlow(
    private val flow: Flow<Preferences>,
    private val store: AppPreferencesDataStore,
    private val key: Preferences.Key<String>,
    private val defaultValue: String,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Suspends until upstream completes or collection is cancelled.
        flow.collect(StoreStringCollector(collector, store, key, defaultValue))
    }
}

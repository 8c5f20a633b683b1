/*
 * For each Preferences snapshot it receives, emits the Int that the store's safeRead gives for the
 * key and default, with the same body as IntSafeMapCollector.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IntFlowSafeMapCollector(
    private val collector: FlowCollector<Int>,
    private val store: AppPreferencesDataStore,
    private val key: Preferences.Key<Int>,
    private val defaultValue: Int,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(store.safeRead(value, key, defaultValue))
    }
}

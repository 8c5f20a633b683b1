/*
 * Maps each incoming Preferences snapshot to a Float with the store's safeRead and passes it
 * downstream, one emission per upstream snapshot.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FloatSafeMapCollector(
    private val collector: FlowCollector<Float>,
    private val store: AppPreferencesDataStore,
    private val key: Preferences.Key<Float>,
    private val defaultValue: Float,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Because emit suspends, the upstream flow waits until the downstream collector has
        // handled this value before sending the next snapshot.
        collector.emit(store.safeRead(value, key, defaultValue))
    }
}

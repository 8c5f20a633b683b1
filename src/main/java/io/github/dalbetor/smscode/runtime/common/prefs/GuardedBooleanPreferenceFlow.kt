/*
 * Maps each Preferences snapshot to a Boolean the same way BooleanPreferenceFlow does, by reading
 * then coercing. Here safeRead and coerceBooleanValue are called on the supplied store instance
 * instead of through the AppPreferencesDataStore type.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GuardedBooleanPreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val store: AppPreferencesDataStore,
    private val keyName: String,
    private val key: Preferences.Key<Boolean>,
    private val default: Boolean,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { prefs ->
            val raw = store.safeRead(prefs, key, default)
            val coerced = store.coerceBooleanValue(keyName, raw)
            // Emission runs inside the upstream collect, so a slow downstream collector suspends
            // upstream collection.
            collector.emit(coerced)
        }
    }
}

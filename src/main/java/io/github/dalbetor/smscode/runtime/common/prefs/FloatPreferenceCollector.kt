/*
 * Adapts a Float collector so it can receive Preferences snapshots. For each snapshot it forwards
 * the value read at one key, with the default as fallback.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class FloatPreferenceCollector(
    private val downstream: FlowCollector<Float>,
    private val key: Preferences.Key<Float>,
    private val default: Float,
) : FlowCollector<Preferences> {
    /**
     * Emits once per snapshot without deduplication, so unchanged values are forwarded again.
     */
    override suspend fun emit(value: Preferences) {
        downstream.emit(AppPreferencesDataStore.safeRead(value, key, default))
    }
}

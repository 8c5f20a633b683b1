/*
 * Turns a Preferences flow into a Float flow whose values come from the store's safeRead, with
 * FloatSafeMapCollector doing the per-snapshot mapping.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FloatSafeMapFlow(
    private val flow: Flow<Preferences>,
    private val store: AppPreferencesDataStore,
    private val key: Preferences.Key<Float>,
    private val defaultValue: Float,
) : Flow<Float> {

    override suspend fun collect(collector: FlowCollector<Float>) {
        // Nothing runs until collect is called, and each call wraps the downstream collector in a
        // fresh mapper, so every collector gets its own pass over upstream.
        flow.collect(FloatSafeMapCollector(collector, store, key, defaultValue))
    }
}

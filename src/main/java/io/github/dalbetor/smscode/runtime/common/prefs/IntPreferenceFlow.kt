package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold Flow: each collect starts its own upstream collection, mapping every Preferences snapshot
 * through IntSafeMapCollector.
 */
internal class IntPreferenceFlow(
    private val flow: Flow<Preferences>,
    private val store: AppPreferencesDataStore,
    private val key: Preferences.Key<Int>,
    private val defaultValue: Int,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(IntSafeMapCollector(collector, store, key, defaultValue))
    }
}

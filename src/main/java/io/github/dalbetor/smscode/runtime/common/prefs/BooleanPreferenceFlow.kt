/*
 * Presents one boolean preference as a stream of Booleans. Each upstream Preferences snapshot is
 * read at the key through safeRead, with the default as fallback. The result is then coerced for
 * keyName and emitted.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * BooleanPreferenceFlow
 *
 * 将 Preferences Flow 映射为 Boolean Flow：通过 safeRead 读取（带默认值回退），再经 coerceBooleanValue 处理。
 */
class BooleanPreferenceFlow(
    private val upstream: Flow<Preferences>,
    private val keyName: String,
    private val key: Preferences.Key<Boolean>,
    private val default: Boolean,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { prefs ->
            val raw = AppPreferencesDataStore.safeRead(prefs, key, default)
            // Coercion is looked up by the keyName string, not by key, so it applies to whatever
            // name the caller passes.
            val coerced = AppPreferencesDataStore.coerceBooleanValue(keyName, raw)
            collector.emit(coerced)
        }
    }
}

/*
 * Adapts an Int collector to accept Preferences, emitting downstream the result of the store's
 * safeRead for each snapshot using the held key and default.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IntSafeMapCollector(
    private val collector: FlowCollector<Int>,
    private val store: AppPreferencesDataStore,
    private val key: Preferences.Key<Int>,
    private val defaultValue: Int,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // The downstream emit is awaited, so a slow consumer holds back upstream Preferences
        // delivery.
        collector.emit(store.safeRead(value, key, defaultValue))
    }
}

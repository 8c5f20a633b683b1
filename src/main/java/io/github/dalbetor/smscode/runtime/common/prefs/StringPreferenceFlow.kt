/*
 * Cold String Flow over a Preferences Flow; snapshots are read through StringPreferenceCollector
 * without needing a store instance.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StringPreferenceFlow(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val defaultValue: String,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // A new collector for each collect keeps concurrent collections independent.
        flow.collect(StringPreferenceCollector(collector, key, defaultValue))
    }
}

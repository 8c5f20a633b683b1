/*
 * Presents a DataStore Preferences flow as a Float flow by routing each collection through a
 * FloatPreferenceCollector built from the key and default.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FloatMapFlow(
    private val flow: Flow<Preferences>,
    private val key: Preferences.Key<Float>,
    private val defaultValue: Float,
) : Flow<Float> {

    override suspend fun collect(collector: FlowCollector<Float>) {
        // A new collector is made per collect call, so separate collections of this flow share no
        // collector state.
        flow.collect(FloatPreferenceCollector(collector, key, defaultValue))
    }
}

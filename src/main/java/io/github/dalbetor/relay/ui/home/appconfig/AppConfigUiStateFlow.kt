/*
 * Cold flow turning each combined upstream tuple into one AppConfigUiState; every collect wraps
 * its collector in a fresh AppConfigUiStateCollector.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import android.graphics.Bitmap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppConfigUiStateFlow(
    private val upstream: Flow<Pair<Pair<AppConfigQueryState, Map<String, Int>>, Map<String, Bitmap>>>,
) : Flow<AppConfigUiState> {
    override suspend fun collect(collector: FlowCollector<AppConfigUiState>) {
        upstream.collect(AppConfigUiStateCollector(collector))
    }
}

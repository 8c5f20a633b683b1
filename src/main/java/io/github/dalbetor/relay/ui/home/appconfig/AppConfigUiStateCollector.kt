/*
 * Unpacks each nested tuple of query state, per-app bound rule counts and icons, builds the screen
 * state, and forwards it to the wrapped collector.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class AppConfigUiStateCollector(
    private val downstream: FlowCollector<AppConfigUiState>,
) : FlowCollector<Pair<Pair<AppConfigQueryState, Map<String, Int>>, Map<String, Bitmap>>> {
    override suspend fun emit(
        value: Pair<Pair<AppConfigQueryState, Map<String, Int>>, Map<String, Bitmap>>,
    ) {
        val (stateAndCountsPair, appIcons) = value
        val (queryState, bindingCount) = stateAndCountsPair
        // The build runs on Dispatchers.Default, off the main thread that viewModelScope collects
        // on; emit then continues in the caller's context.
        val state = withContext(Dispatchers.Default) {
            buildAppConfigUiState(
                queryState = queryState,
                bindingCount = bindingCount,
                appIcons = appIcons,
            )
        }
        downstream.emit(state)
    }
}

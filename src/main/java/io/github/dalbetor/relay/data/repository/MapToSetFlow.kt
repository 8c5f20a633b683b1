/*
 * Turns a flow of lists into a flow of sets, converting each list as it arrives.
 */
package io.github.dalbetor.relay.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapToSetFlow<T>(
    private val source: Flow<List<T>>,
) : Flow<Set<T>> {
    override suspend fun collect(collector: FlowCollector<Set<T>>) {
        source.collect(MapToSetFlowCollector(collector))
    }
}

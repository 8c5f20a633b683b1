/*
 * Emits each incoming list downstream as a set.
 */
package io.github.dalbetor.relay.data.repository

import kotlinx.coroutines.flow.FlowCollector

internal class MapToSetFlowCollector<T>(
    private val downstream: FlowCollector<Set<T>>,
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        // Duplicates by equals collapse, so [a, a, b] emits {a, b}, and toSet keeps first-seen
        // order.
        downstream.emit(value.toSet())
    }
}

/*
 * Reduces each emitted list to a count of matching items per group key, then passes that map
 * downstream.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import kotlin.collections.eachCount

import kotlinx.coroutines.flow.FlowCollector

internal class AppNotifyBindingCountCollector<T>(
    private val downstream: FlowCollector<Map<String, Int>>,
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        // Keys with no matching items are absent rather than zero, and an empty list emits an
        // empty map.
        downstream.emit(
            value
                .asSequence()
                .filter(appNotifyBindingCountPredicate)
                .groupingBy(appNotifyBindingCountGrouping)
                .eachCount(),
        )
    }
}

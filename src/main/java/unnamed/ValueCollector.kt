/*
 * Forwards collected flow values to a FloatProvider, choosing by tag how each becomes a float: tag
 * 0 maps a home event's fraction through AlgorithmSpec, and other tags send the amount of an
 * indexed sample with index -1.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class ValueCollector(private val kind: Byte, private val target: FloatProvider) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> target.send(AlgorithmSpec.map((value as HomeEvent).fraction))
            else -> {
                val event = value as SampleEvent
                // Only samples without an index are forwarded
                if (event is IndexedSample && event.index == -1) target.send(event.sample.amount)
            }
        }
    }
}

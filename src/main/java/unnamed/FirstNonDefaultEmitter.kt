/*
 * Emits the first value not equal to DefaultItems.default, or that default when none is found.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FirstNonDefaultEmitter {
	suspend fun FlowCollector<Any?>.calculateFellow(values: Array<out Any?>) {
		this.emit(values.firstOrNull { it != DefaultItems.default } ?: DefaultItems.default)
	}
}

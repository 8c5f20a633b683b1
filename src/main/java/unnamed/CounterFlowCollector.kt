/*
 * Keeps a running count of StateChange values in a shared IntRef. Increments raise the count,
 * while decrements and releases lower it. The owner is marked active while the count is above
 * zero, and its node is invalidated only when that active flag flips.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class CounterFlowCollector(
    val counter: Ref.IntRef,
    val owner: ScopeOwner,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val change = value as StateChange
        if (change is IncrementChange) {
            counter.element++
        } else if (change is DecrementChange) {
            counter.element--
        } else if (change is ReleaseChange) {
            counter.element--
        }
        val active = counter.element > 0
        if (owner.active != active) {
            owner.active = active
            DelegatableNodeHelper.requireNode(owner).invalidate()
        }
    }
}

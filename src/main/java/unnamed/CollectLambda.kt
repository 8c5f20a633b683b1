/*
 * Passes each Loaded value to the collector and refills the shared state from the owner's channel,
 * stopping once Empty or Failed arrives.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal suspend fun collectLambda(collector: (Loaded) -> Unit, state: Ref.ObjectRef<Any?>, owner: CollectOwner) {
    while (true) {
        val current = state.element
        if (current is Empty || current is Failed) return
        if (current is Loaded) {
            collector.invoke(current)
        }
        state.element = owner.channel?.receive()
    }
}

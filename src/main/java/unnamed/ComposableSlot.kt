/*
 * Each handle given to runJob is wrapped in a SlotValue and queued as a SlotAction under
 * UserInputMode.Default. Content reads the value held in state and passes it, its handle and the
 * block to the owner callback.
 */
package unnamed

import androidx.compose.runtime.Composable

public class ComposableSlot(
    private val owner: Callback
) : JobSlot<SlotValue> {

    private val queue: SlotQueue<SlotValue> = SlotQueue<SlotValue>()

    private val currentValue: MutableState<Any?> = MutableStateFactory.create(null)

    override suspend fun runJob(handle: SlotHandle<SlotValue>) {
        val value = SlotValue(handle = handle)
        val action = SlotAction(this, value, null, 1)
        queue.enqueue(UserInputMode.Default, action)
    }

    @Composable
    fun Content(block: () -> Unit) {
        val value: SlotValue? = (currentValue.value as SlotValue?)
        // While the state holds null, Content emits nothing.
        if (value == null) return
        owner.invoke(value, value.handle, block)
    }
}

/*
 * Queues listeners under a lock and hands them out in batches. The first submit of a batch runs a
 * side effect, and if that side effect fails, the failure is stored and given to all waiting
 * listeners. The state field packs a batch generation in bits 27 to 30 and a pending count in the
 * low 27 bits.
 */
package unnamed

import kotlin.jvm.internal.Ref

class RequestQueue {
    @JvmField
    val lock = Any()
    @JvmField
    var pending = FrameQueue()
    @JvmField
    var spare = FrameQueue()
    @JvmField
    val state = Counter(0)
    @JvmField
    var failure: Throwable? = null

    fun drain(block: (Listener) -> Unit) {
        synchronized(lock) {
            // Swapping the queues lets the taken batch be walked and cleared while pending starts
            // empty.
            val snapshot = pending
            pending = spare
            spare = snapshot
            while (true) {
                val s = state.get()
                // Moves the generation on modulo 16 and zeroes the count. For example, generation
                // 15 with count 4 becomes generation 0 with count 0.
                if (state.compareAndSet(s, (((s ushr 27) and 15) +1) and 15 shl 27))
                    break }
            for (i in 0 until snapshot.size) block.invoke(snapshot.get(i))
            snapshot.clear()
        }
    }

    fun submit(listener: Listener, sideEffect: () -> Unit): Subscription {
        val generation = Ref.IntRef()
        generation.element = -1
        val shouldTriggerSideEffect: Boolean

        synchronized(lock) {
            val existingFailure = failure
            // Once a failure is stored, later submits are told at once and are never queued.
            if (existingFailure != null) {
                listener.onFailure(existingFailure)
                return Completed.instance
            }
            var s: Int
            var next: Int
            do {
                s = state.get()
                next = s + 1
            } while (!state.compareAndSet(s, next))
            // The side effect runs only for the submit that takes the count from 0 to 1.
            shouldTriggerSideEffect = next and 0x7ffffff == 1
            generation.element = next ushr 27 and 15

            pending.add(listener)
        }

        if (shouldTriggerSideEffect) {
            try {
                sideEffect()
            } catch (error: Throwable) {
                synchronized(lock) {
                    // Only the first failure is kept. Queued listeners get it, the queue is
                    // cleared, and the state resets just as in drain.
                    if (failure == null) {
                        failure = error
                        val listeners = pending.items
                        val count = pending.size
                        for (i in 0 until count) {
                            (listeners[i] as Listener).onFailure(error)
                        }

                        pending.clear()
                        while (true) {
                            val s = state.get()
                            if (state.compareAndSet(s, ((s ushr 27 and 15) + 1) and 15 shl 27)) break
                        }
                    }
                }
            }
        }

        return Handle(DispatchTask(listener, this, generation, 0))
    }


}

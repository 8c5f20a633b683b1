/*
 * Closing tries a non-suspending Unit send on a rendezvous channel.
 */
package unnamed

import kotlinx.coroutines.channels.Channel

class SignalChannel : ClosableResource {
    val signals = Channel<Unit>()

    override fun close() {
        signals.trySend(Unit)
    }
}

/*
 * Launches a PendingChangeTask and then runs source.process. It turns holder.pending into a change
 * for changeHandler and clears pending afterwards.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.collectAndClear(
    source: ObserverSource,
    holder: ReleaseTarget,
    delayMillis: Long,
    changeHandler: PendingEmitter,
) {
    launch(block = PendingChangeTask(holder, delayMillis, changeHandler, null, 1) as suspend CoroutineScope.() -> Unit)
    val booleanValue = source.process()
    val pending = holder.pending
    // A null pending emits nothing. A true result from process gives DecrementChange and false
    // gives ReleaseChange.
    val change: StateChange? =
        when {
            pending == null -> null
            booleanValue -> DecrementChange(pending)
            else ->
                ReleaseChange(pending)
        }
    if (change != null) {
        (changeHandler as SuspendEmitter).emit(change)
    }
    holder.pending = null
}

/*
 * Sends a delay request with the stored milliseconds to the owner's handler in the given scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class TimedCoroutine(
    private val owner: EventSource,
    private val delayMillis: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.handler.invoke(scope, DelayRequest(delayMillis))
    }
}

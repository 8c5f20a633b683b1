/*
 * Runs asyncLoad over and over as a child async task of this scope, and every round shares the one
 * KeyedPropertyRef built from the three constants. The loop only ends by an exception, such as the
 * scope being cancelled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

suspend fun CoroutineScope.runRepeatingAsync(
    source: DelegateValue,
    items: List<Any?>,
    config: IntStateValue,
    callback: LoadCallback
) {
    val alpha = 0.6f
    val beta = 200f
    val gamma = 0.1f
    val state = KeyedPropertyRef(alpha, beta, gamma)
    while (true) {
        val deferred: Deferred<Unit> = async {
            asyncLoad(source, state, items, config, callback)
        }
        val delayMs = 650L
        // 每轮至少间隔 650ms，并等待本轮任务完成后再开始下一轮
        delay(delayMs)
        // This rethrows any failure from the round, which ends the loop.
        deferred.await()
    }
}

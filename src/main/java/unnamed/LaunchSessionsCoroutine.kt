/*
 * If the coroutine context holds no ContextGuard element, starts two child coroutines, a repeating
 * task over the items and a delegate task, and returns without waiting for them. Otherwise it only
 * calls CoreServiceHub.reportMissing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.launchSessions(
    source: DelegateValue,
    items: List<*>,
    settings: IntStateValue,
    holder: LoadCallback,
    fallback: DelegateValue,
) {
    if (coroutineContext[ContextGuard.key] == null) {
        launch(block = RepeatingAsync(source, items, settings, holder, null) as suspend CoroutineScope.() -> Unit)
        launch(block = DelegateTask(fallback, null, 12) as suspend CoroutineScope.() -> Unit)
        return
    }
    CoreServiceHub.reportMissing()
}

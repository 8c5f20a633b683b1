/*
 * Runs one task on the owner's compose view: variant 0 executes primaryTask, and any other variant
 * runs secondaryTask.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class DispatchSuspendLambda(
    private val owner: ComposeViewLifecycleObserver,
    private val variant: Byte,
) {

    suspend fun CoroutineScope.invoke() {
        val view = owner.composeView
        when (variant.toInt()) {
            0 -> {
                view.primaryTask.execute()
            }

            else -> {
                view.secondaryTask.run()
            }
        }
    }
}

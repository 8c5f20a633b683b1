/*
 * Dispatches a single message through one sender using the installed sender runtime. Any failure
 * becomes a failed SenderDispatchResult instead of an exception.
 */
package io.github.dalbetor.relay.app.sender

import android.content.Context
import io.github.dalbetor.relay.engine.model.MsgInfo
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.engine.service.SenderDispatchResult
import io.github.dalbetor.relay.engine.service.SenderRuntimeServiceRegistry
import kotlin.coroutines.cancellation.CancellationException

/** Sends a test message through one sender, outside the rules, and reports the outcome. */
class SenderTestService(
    private val context: Context,
) {
    suspend fun send(sender: Sender, msgInfo: MsgInfo): SenderDispatchResult =
        try {
            SenderRuntimeServiceRegistry.requireInstalled().createDispatcher(context).dispatch(sender, msgInfo)
        } catch (cancel: CancellationException) {
            // Cancellation is rethrown, so a cancelled caller stops instead of getting a failed
            // result.
            throw cancel
        } catch (error: Exception) {
            // The error text is the exception's message, or its class's simple name when the
            // message is null.
            SenderDispatchResult(sender.id, sender.type, sender.name, false, error.message ?: error::class.java.simpleName)
        }
}

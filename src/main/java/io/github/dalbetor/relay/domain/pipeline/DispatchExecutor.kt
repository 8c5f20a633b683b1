/*
 * Sends one event through a list of senders in order and collects one SenderDispatchResult for
 * each sender actually tried, in that same order.
 */
package io.github.dalbetor.relay.domain.pipeline

import io.github.dalbetor.relay.contract.constant.DispatchStrategy
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.engine.service.SenderDispatchResult
import io.github.dalbetor.relay.engine.service.SenderDispatcher
import kotlin.coroutines.cancellation.CancellationException

/**
 * The fourth stage: sends the message through each selected sender in order. Under FAILOVER it
 * stops at the first sender that succeeds; a sender that throws counts as failed.
 */
class DispatchExecutor(
    private val senderDispatcherProvider: () -> SenderDispatcher,
) {
    suspend fun execute(senders: List<Sender>, strategy: Int, payloads: SenderPayloadProvider): List<SenderDispatchResult> {
        if (senders.isEmpty()) return emptyList()
        // The dispatcher is fetched once per call, so all senders of one event share it. An empty
        // sender list returns before the dispatcher is created.
        val dispatcher = senderDispatcherProvider()
        val results = ArrayList<SenderDispatchResult>(senders.size)
        for (sender in senders) {
            val result = try {
                // payloads builds the body for this sender inside the try, so a failure while
                // building it is recorded like a failed send.
                dispatcher.dispatch(sender, payloads(sender))
            } catch (cancel: CancellationException) {
                // Cancellation is rethrown so the coroutine stops, instead of being stored as a
                // sender failure.
                throw cancel
            } catch (error: Exception) {
                SenderDispatchResult(sender.id, sender.type, sender.name, false, error.message ?: error::class.java.simpleName)
            }
            results += result
            // Every other strategy value tries all senders. For example, under FAILOVER with A
            // failing and B succeeding the result is [A false, B true], and C is never tried.
            if (strategy == DispatchStrategy.FAILOVER && result.success) break
        }
        return results
    }
}

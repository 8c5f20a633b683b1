package io.github.dalbetor.relay.engine.pipeline

import io.github.dalbetor.relay.contract.constant.DispatchStrategy
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.engine.sender.SenderActiveScheduleEvaluator
import io.github.dalbetor.smscode.db.entity.SmsMsg

/**
 * The third stage: of the routed senders, the enabled ones that take this kind of message and are
 * inside their active schedule, in priority order; PRIMARY_ONLY keeps only the first.
 */
class SenderSelector {
    fun select(senders: List<Sender>, event: RelayEvent, strategy: Int, nowMillis: Long = System.currentTimeMillis()): List<Sender> {
        val eligible = senders
            .filter { it.status == 1 && receives(it, event) }
            .filter { SenderActiveScheduleEvaluator.isActive(it.activeSchedule, event.msgType, nowMillis) }
            // The same order as the sender list: priority first, then the newest.
            .sortedWith(compareBy<Sender> { it.priority }.thenByDescending { it.id })
        return if (strategy == DispatchStrategy.PRIMARY_ONLY) eligible.take(1) else eligible
    }

    private fun receives(sender: Sender, event: RelayEvent): Boolean =
        when (event.msgType) {
            SmsMsg.MSG_TYPE_APP_NOTIFY -> sender.receiveAppNotify == 1
            SmsMsg.MSG_TYPE_CALL_NOTIFY -> sender.receiveCallNotify == 1
            else -> if (event.isCode) sender.receiveCode == 1 else sender.receiveNonCode == 1
        }
}

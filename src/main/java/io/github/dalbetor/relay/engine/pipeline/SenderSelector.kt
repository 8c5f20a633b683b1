/*
 * Narrows the routed senders to those that may send this event. select drops disabled senders,
 * applies the message-type gate and each sender's active schedule through
 * SenderActiveScheduleEvaluator, then sorts the rest. It trims the list to one sender when the
 * strategy is PRIMARY_ONLY. The class keeps no state.
 */
package io.github.dalbetor.relay.engine.pipeline

import io.github.dalbetor.relay.contract.constant.DispatchStrategy
import io.github.dalbetor.relay.contract.settings.MessageTypeGateSnapshot
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.engine.sender.SenderActiveScheduleEvaluator
import io.github.dalbetor.smscode.db.entity.SmsMsg

/**
 * The third stage: of the routed senders, the enabled ones inside their active schedule, in
 * priority order, while senders take this kind of message (the message-type gates); PRIMARY_ONLY
 * keeps only the first.
 */
class SenderSelector {
    fun select(senders: List<Sender>, event: RelayEvent, strategy: Int, gates: MessageTypeGateSnapshot, nowMillis: Long = System.currentTimeMillis()): List<Sender> {
        // receives reads only the gates and the event, so it keeps every sender or none. Example:
        // senders with priorities 0, 0, 2 and ids 5, 9, 1 end up ordered 9, 5, 1.
        val eligible = senders
            .filter { it.status == 1 && receives(gates, event) }
            .filter { SenderActiveScheduleEvaluator.isActive(it.activeSchedule, event.msgType, nowMillis) }
            // The same order as the sender list: priority first, then the newest.
            .sortedWith(compareBy<Sender> { it.priority }.thenByDescending { it.id })
        return if (strategy == DispatchStrategy.PRIMARY_ONLY) eligible.take(1) else eligible
    }

    /**
     * Notifications pick their gate by type; any other type counts as SMS, split by whether the
     * event carries a code.
     */
    private fun receives(gates: MessageTypeGateSnapshot, event: RelayEvent): Boolean =
        when (event.msgType) {
            SmsMsg.MSG_TYPE_APP_NOTIFY -> gates.appNotifyEnabled
            SmsMsg.MSG_TYPE_CALL_NOTIFY -> gates.callNotifyEnabled
            else -> if (event.isCode) gates.smsCodeEnabled else gates.smsPlainEnabled
        }
}

/*
 * Callback that passes one message's id to a selection toggle.
 */
package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.smscode.db.entity.SmsMsg

private class ToggleSmsSelection(
    private val onToggleSelection: (Long) -> Unit,
    private val smsMsg: SmsMsg
) : () -> Unit {
    override fun invoke() {
        // A null id is sent as 0.
        onToggleSelection(smsMsg.id ?: 0)
    }
}

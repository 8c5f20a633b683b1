/*
 * Binds one record to a selection callback that takes an id; invoking it passes that id, or 0L
 * when null.
 */
package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.smscode.db.entity.SmsMsg

internal class ToggleSelectionAction(
    private val onToggleSelection: (Long) -> Unit,
    private val smsMsg: SmsMsg,
) : () -> Unit {
    override fun invoke() {
        onToggleSelection(smsMsg.id ?: 0L)
    }
}

/*
 * Binds one record to a callback that takes an id; invoking it passes that id, or 0L when null.
 */
package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.smscode.db.entity.SmsMsg

internal class ActivateSelectionAction(
    private val onActivateSelection: (Long) -> Unit,
    private val smsMsg: SmsMsg,
) : () -> Unit {
    override fun invoke() {
        onActivateSelection(smsMsg.id ?: 0L)
    }
}

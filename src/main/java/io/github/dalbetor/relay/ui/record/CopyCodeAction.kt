/*
 * Binds one record to the copy callback, so a no-argument click handler hands that record over.
 */
package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.smscode.db.entity.SmsMsg

internal class CopyCodeAction(
    private val onCopyCode: (SmsMsg) -> Unit,
    private val smsMsg: SmsMsg,
) : () -> Unit {
    override fun invoke() {
        onCopyCode(smsMsg)
    }
}

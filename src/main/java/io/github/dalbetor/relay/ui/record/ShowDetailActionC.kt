/*
 * Binds one record to the detail callback, so a no-argument click handler shows that record.
 */
package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.smscode.db.entity.SmsMsg

internal class ShowDetailActionC(
    private val onShowDetail: (SmsMsg) -> Unit,
    private val smsMsg: SmsMsg,
) : () -> Unit {
    override fun invoke() {
        onShowDetail(smsMsg)
    }
}

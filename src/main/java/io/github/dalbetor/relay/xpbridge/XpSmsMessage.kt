/*
 * Carries one SMS through the hook and converts it to and from XpSmsRecord, the form the record
 * bridge takes. Both conversions copy all eight fields in the same order, so a round trip gives an
 * equal message. A simSlot of -1 and a subId of 0 are used when those values are not given.
 */
package io.github.dalbetor.relay.xpbridge

import io.github.dalbetor.relay.contract.xpbridge.XpSmsRecord
import io.github.dalbetor.smscode.verification.SmsMessage

/**
 * The hook's SMS as XpRecordFacade takes it; it crosses the bridge as an [XpSmsRecord].
 */
data class XpSmsMessage(
    override val packageName: String,
    override val sender: String,
    override val company: String,
    override val body: String,
    override val date: Long,
    override val smsCode: String?,
    override val simSlot: Int = -1,
    override val subId: Int = 0,
) : SmsMessage {
    fun toRecord(): XpSmsRecord = XpSmsRecord(packageName, sender, company, body, date, smsCode, simSlot, subId)

    companion object {
        fun fromRecord(record: XpSmsRecord): XpSmsMessage = XpSmsMessage(
            record.packageName,
            record.sender,
            record.company,
            record.body,
            record.date,
            record.smsCode,
            record.simSlot,
            record.subId,
        )
    }
}

package io.github.dalbetor.relay.xpbridge

import io.github.dalbetor.relay.contract.xpbridge.XpSmsRecord

/**
 * The hook's SMS as XpRecordFacade takes it; it crosses the bridge as an [XpSmsRecord].
 */
data class XpSmsMessage(
    val packageName: String,
    val sender: String,
    val company: String,
    val body: String,
    val date: Long,
    val smsCode: String?,
    val simSlot: Int = -1,
    val subId: Int = 0,
) {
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

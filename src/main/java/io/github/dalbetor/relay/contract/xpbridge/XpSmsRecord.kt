package io.github.dalbetor.relay.contract.xpbridge

/**
 * An SMS as the hook hands it across the bridge; simSlot -1 and subId 0 mean unknown.
 */
data class XpSmsRecord(
    val packageName: String,
    val sender: String,
    val company: String,
    val body: String,
    val date: Long,
    val smsCode: String?,
    val simSlot: Int = -1,
    val subId: Int = 0,
)

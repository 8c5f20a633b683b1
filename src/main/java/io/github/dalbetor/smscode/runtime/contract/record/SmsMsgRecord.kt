/*
 * Read-only view of one received SMS: its parsed code, its forwarding outcome and its notification
 * channel.
 */
package io.github.dalbetor.smscode.runtime.contract.record

/**
 * 短信消息记录。
 */
interface SmsMsgRecord {
    val id: Long?
    val packageName: String?
    val sender: String?
    val company: String?
    val body: String?
    val smsCode: String?
    val date: Long
    val processedTime: Long
    val callType: Int
    val msgType: Int
    val forwardMessage: String?
    val forwardStatus: Int
    val forwardTarget: String?
    val forwardTime: Long
    val notifyChannelId: String
    /**
     * Defaults of -1 and 0 match SmsRoutingMetadata's unknown slot and unknown sub id, so records
     * without routing data report unknown.
     */
    val simSlot: Int get() = -1
    val subId: Int get() = 0
}

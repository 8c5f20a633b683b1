/*
 * Common view of an incoming SMS; simSlot and subId fall back to -1 and 0 unless an implementation
 * overrides them.
 */
package io.github.dalbetor.smscode.verification

interface SmsMessage {
    val packageName: String
    val sender: String
    val company: String
    val body: String
    val date: Long
    val smsCode: String?
    val simSlot: Int
        get() = -1
    val subId: Int
        get() = 0
}

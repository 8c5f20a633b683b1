package io.github.dalbetor.smscode.runtime.contract.backup

import kotlinx.serialization.Serializable

/**
 * One message record in a backup; the msg* fields carry the record's sender, body, times,
 * company, code and package.
 */
@Serializable
data class BackupSmsRecord(
    val msgSender: String?,
    val msgBody: String?,
    val msgSendTime: Long,
    val msgProcessTime: Long,
    val msgCompany: String?,
    val msgSmsCode: String?,
    val msgPackageName: String?,
    val msgType: Int,
    val callType: Int,
    val forwardStatus: Int,
    val forwardTarget: String?,
    val forwardMessage: String?,
    val forwardTime: Long,
)

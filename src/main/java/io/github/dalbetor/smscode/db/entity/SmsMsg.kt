/*
 * SmsMsg holds one received message: an SMS, app notification or call notification, with its
 * extracted code, SIM routing, contact details and current forwarding result, and it can be
 * serialized to JSON or passed as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order. fromIntent builds a new SMS entry from an incoming intent
 * and leaves the id and forwarding fields at their defaults.
 */
package io.github.dalbetor.smscode.db.entity

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import io.github.dalbetor.smscode.runtime.common.sim.SmsRoutingIntentExtras
import io.github.dalbetor.smscode.runtime.common.sms.SmsIntentDecoder
import io.github.dalbetor.smscode.runtime.contract.record.SmsMsgRecord
import java.text.Normalizer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 短信消息实体类
 */
@Serializable
data class SmsMsg(
    /**
     * 短信ID
     */
    override val id: Long? = null,

    /**
     * 发送方号码
     */
    override val sender: String? = null,

    /**
     * 短信内容
     */
    override val body: String? = null,

    /**
     * 接收时间（毫秒时间戳）
     */
    override val date: Long = 0,

    /**
     * 处理时间（毫秒时间戳）
     */
    override val processedTime: Long = 0,

    override val company: String? = null,

    /**
     * 提取的验证码
     */
    @SerialName("code")
    override val smsCode: String? = null,

    /**
     * 来源应用包名
     */
    override val packageName: String? = null,

    /**
     * 通知渠道 ID
     */
    override val notifyChannelId: String = "",

    /**
     * SIM 卡槽
     */
    override val simSlot: Int = -1,

    /**
     * 订阅 ID
     */
    override val subId: Int = 0,

    /**
     * 联系人姓名
     */
    val contactName: String = "",

    /**
     * 号码归属地（如“北京”“广东珠海”，无法识别时为空）
     */
    val phoneArea: String = "",

    /**
     * 当前转发状态
     * 0-未转发 1-转发成功 2-转发失败 3-部分渠道成功 4-被拦截
     */
    override var forwardStatus: Int = 0,

    /**
     * 当前转发目标渠道
     */
    override var forwardTarget: String? = null,

    /**
     * 当前转发结果文案
     */
    override var forwardMessage: String? = null,

    /**
     * 当前转发时间（毫秒时间戳）
     */
    override var forwardTime: Long = 0,

    /**
     * 消息类型：0-短信 1-应用通知 2-来电通知
     */
    override val msgType: Int = MSG_TYPE_SMS,

    /**
     * 来电类型
     */
    override val callType: Int = 0,

    /**
     * 会话归属
     */
    val sessionKey: String = ""
) : Parcelable, SmsMsgRecord {

    /**
     * Fields are written in constructor order. Any field added here must go at the same position
     * in createFromParcel, or every later read gets the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 可空 ID：先写存在标记，再写值
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(sender)
        parcel.writeString(body)
        parcel.writeLong(date)
        parcel.writeLong(processedTime)
        parcel.writeString(company)
        parcel.writeString(smsCode)
        parcel.writeString(packageName)
        // notifyChannelId, contactName, phoneArea and sessionKey are non-null properties, so
        // createFromParcel can read them back with !!.
        parcel.writeString(notifyChannelId)
        parcel.writeInt(simSlot)
        parcel.writeInt(subId)
        parcel.writeString(contactName)
        parcel.writeString(phoneArea)
        // forwardStatus uses the FORWARD_STATUS_* codes, and this record can change it after
        // creation.
        parcel.writeInt(forwardStatus)
        parcel.writeString(forwardTarget)
        parcel.writeString(forwardMessage)
        parcel.writeLong(forwardTime)
        parcel.writeInt(msgType)
        parcel.writeInt(callType)
        parcel.writeString(sessionKey)
    }

    /**
     * The parcel carries no file descriptors, so no content flags are set.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * These are the values of forwardStatus. PARTIAL means only some target channels
         * succeeded, and BLOCKED means the message was intercepted rather than sent.
         */
        const val FORWARD_STATUS_NONE = 0
        const val FORWARD_STATUS_SUCCESS = 1
        const val FORWARD_STATUS_FAILED = 2
        const val FORWARD_STATUS_PARTIAL = 3
        const val FORWARD_STATUS_BLOCKED = 4

        /**
         * These are the values of msgType. Only MSG_TYPE_SMS is set in this file, by fromIntent.
         */
        const val MSG_TYPE_SMS = 0
        const val MSG_TYPE_APP_NOTIFY = 1
        const val MSG_TYPE_CALL_NOTIFY = 2

        @JvmField
        val CREATOR = object : Parcelable.Creator<SmsMsg> {
            // For id, the presence int is read first, and the long is read only when that int is
            // nonzero. For example, a 1 followed by 42 gives id = 42, and a single 0 gives null.
            override fun createFromParcel(parcel: Parcel): SmsMsg = SmsMsg(
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                sender = parcel.readString(),
                body = parcel.readString(),
                date = parcel.readLong(),
                processedTime = parcel.readLong(),
                company = parcel.readString(),
                smsCode = parcel.readString(),
                packageName = parcel.readString(),
                notifyChannelId = parcel.readString()!!,
                simSlot = parcel.readInt(),
                subId = parcel.readInt(),
                contactName = parcel.readString()!!,
                phoneArea = parcel.readString()!!,
                forwardStatus = parcel.readInt(),
                forwardTarget = parcel.readString(),
                forwardMessage = parcel.readString(),
                forwardTime = parcel.readLong(),
                msgType = parcel.readInt(),
                callType = parcel.readInt(),
                sessionKey = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<SmsMsg?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun fromIntent(intent: Intent): SmsMsg {
            // An intent the decoder can't read gives an all-default SmsMsg, with null sender and
            // body and date 0, instead of an exception.
            val decoded = SmsIntentDecoder.decode(intent) ?: return SmsMsg()
            // NFC normalization composes combining sequences, so "e" plus a combining acute accent
            // becomes a single "é", and equal-looking text compares equal.
            val sender = Normalizer.normalize(decoded.sender, Normalizer.Form.NFC)
            val body = Normalizer.normalize(decoded.body, Normalizer.Form.NFC)
            val timestampMillis = decoded.timestampMillis
            // When the routing extras have no slot or subscription, the values fall back to -1 and
            // 0, the same as the constructor defaults.
            val routingMetadata = SmsRoutingIntentExtras.readFrom(intent)
            return SmsMsg(
                sender = sender,
                body = body,
                date = timestampMillis,
                simSlot = routingMetadata.simSlot ?: -1,
                subId = routingMetadata.subId ?: 0,
                msgType = MSG_TYPE_SMS
            )
        }
    }
}

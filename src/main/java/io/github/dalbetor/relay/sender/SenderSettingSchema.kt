/*
 * Declares, for each sender type number, which setting fields exist, which are marked required and
 * which carry a default value. The schemas are built once into a map keyed by senderType when
 * SenderSettingSchemas is first used, and forType reads from that map. Types without an entry get
 * no schema. Field metadata is listed per type in a fixed order, and defaults are stored as
 * strings even where the value is numeric, such as port "465" or priority "5".
 */
package io.github.dalbetor.relay.sender

import kotlinx.serialization.Serializable

/**
 * Serializable with kotlinx.serialization, so a schema can be encoded together with its field
 * list. The fields list keeps the declaration order used in SenderSettingSchemas.
 */
@Serializable
data class SenderSettingSchema(
    val senderType: Int,
    val fields: List<SenderSettingFieldMetadata>,
)

/** The schemas of the sender types that have one, by sender type. */
object SenderSettingSchemas {
    /**
     * associateBy keeps only the last schema for any repeated senderType, so a number listed twice
     * replaces the earlier entry instead of merging with it. The webhook schema is keyed by the
     * SenderRuntimeInstaller.TYPE_WEBHOOK constant rather than a literal, and the rest use literal
     * numbers. Gaps such as 3 get no entry. Several types share field names, such as secret,
     * apiBase or token, and each type's list is independent. Type 16's server field is the only
     * one here marked required that also has a default value.
     */
    private val schemas = listOf(
        SenderSettingSchema(
            SenderRuntimeInstaller.TYPE_WEBHOOK,
            listOf(
                SenderSettingFieldMetadata("method", defaultValue = "POST"),
                SenderSettingFieldMetadata("webServer", required = true),
                SenderSettingFieldMetadata("secret"),
                SenderSettingFieldMetadata("webParams"),
            ),
        ),
        SenderSettingSchema(0, listOf(SenderSettingFieldMetadata("webhookUrl", required = true), SenderSettingFieldMetadata("secret"), SenderSettingFieldMetadata("atMobiles"))),
        SenderSettingSchema(1, listOf(SenderSettingFieldMetadata("smtpHost", required = true), SenderSettingFieldMetadata("port", defaultValue = "465"), SenderSettingFieldMetadata("encryption", defaultValue = "ssl"), SenderSettingFieldMetadata("fromEmail", required = true), SenderSettingFieldMetadata("nickname"), SenderSettingFieldMetadata("authType", defaultValue = "password"), SenderSettingFieldMetadata("password"), SenderSettingFieldMetadata("recipients", required = true), SenderSettingFieldMetadata("title"))),
        SenderSettingSchema(2, listOf(SenderSettingFieldMetadata("server", required = true), SenderSettingFieldMetadata("encryptionType", defaultValue = "none"))),
        SenderSettingSchema(4, listOf(SenderSettingFieldMetadata("webHook", required = true), SenderSettingFieldMetadata("atMobiles"))),
        SenderSettingSchema(5, listOf(SenderSettingFieldMetadata("corpId", required = true), SenderSettingFieldMetadata("agentId", required = true), SenderSettingFieldMetadata("secret", required = true), SenderSettingFieldMetadata("toUser", defaultValue = "@all"), SenderSettingFieldMetadata("apiBase", defaultValue = "https://qyapi.weixin.qq.com"))),
        SenderSettingSchema(6, listOf(SenderSettingFieldMetadata("sendKey", required = true), SenderSettingFieldMetadata("channel"), SenderSettingFieldMetadata("openid"), SenderSettingFieldMetadata("apiBase", defaultValue = "https://sctapi.ftqq.com"))),
        SenderSettingSchema(7, listOf(SenderSettingFieldMetadata("apiToken", required = true), SenderSettingFieldMetadata("chatId", required = true), SenderSettingFieldMetadata("topicId"), SenderSettingFieldMetadata("parseMode"), SenderSettingFieldMetadata("apiBase", defaultValue = "https://api.telegram.org"))),
        SenderSettingSchema(8, listOf(SenderSettingFieldMetadata("simSlot", defaultValue = "1"), SenderSettingFieldMetadata("mobiles", required = true))),
        SenderSettingSchema(9, listOf(SenderSettingFieldMetadata("webhook", required = true), SenderSettingFieldMetadata("secret"))),
        SenderSettingSchema(10, listOf(SenderSettingFieldMetadata("token", required = true), SenderSettingFieldMetadata("topic"), SenderSettingFieldMetadata("channel", defaultValue = "wechat"), SenderSettingFieldMetadata("template", defaultValue = "txt"), SenderSettingFieldMetadata("apiBase", defaultValue = "https://www.pushplus.plus"))),
        SenderSettingSchema(11, listOf(SenderSettingFieldMetadata("webServer", required = true), SenderSettingFieldMetadata("token", required = true), SenderSettingFieldMetadata("title"), SenderSettingFieldMetadata("priority", defaultValue = "5"))),
        SenderSettingSchema(12, listOf(SenderSettingFieldMetadata("appKey", required = true), SenderSettingFieldMetadata("appSecret", required = true), SenderSettingFieldMetadata("userIds", required = true), SenderSettingFieldMetadata("apiBase", defaultValue = "https://api.dingtalk.com"))),
        SenderSettingSchema(13, listOf(SenderSettingFieldMetadata("appId", required = true), SenderSettingFieldMetadata("appSecret", required = true), SenderSettingFieldMetadata("receiveId", required = true), SenderSettingFieldMetadata("receiveIdType", defaultValue = "user_id"), SenderSettingFieldMetadata("apiBase", defaultValue = "https://open.feishu.cn"))),
        SenderSettingSchema(14, listOf(SenderSettingFieldMetadata("urlScheme", required = true))),
        SenderSettingSchema(15, listOf(SenderSettingFieldMetadata("method", defaultValue = "TCP"), SenderSettingFieldMetadata("address", required = true), SenderSettingFieldMetadata("port", required = true), SenderSettingFieldMetadata("outMessageTopic"))),
        SenderSettingSchema(16, listOf(SenderSettingFieldMetadata("server", required = true, defaultValue = "https://ntfy.sh"), SenderSettingFieldMetadata("topic", required = true), SenderSettingFieldMetadata("title"), SenderSettingFieldMetadata("priority"), SenderSettingFieldMetadata("tags"), SenderSettingFieldMetadata("token"))),
        SenderSettingSchema(17, listOf(SenderSettingFieldMetadata("token", required = true), SenderSettingFieldMetadata("recvId", required = true), SenderSettingFieldMetadata("recvType", defaultValue = "user"), SenderSettingFieldMetadata("apiBase", defaultValue = "https://chat-go.jwzhd.com"))),
        SenderSettingSchema(18, listOf(SenderSettingFieldMetadata("pushKey", required = true), SenderSettingFieldMetadata("server", defaultValue = "https://api2.pushdeer.com"))),
        SenderSettingSchema(19, listOf(SenderSettingFieldMetadata("homeServer", required = true), SenderSettingFieldMetadata("accessToken", required = true), SenderSettingFieldMetadata("roomId", required = true))),
    ).associateBy { it.senderType }

    /**
     * This is a map read, not a list scan. It returns null for any type without a schema, for
     * example forType(3), so callers must handle the null.
     */
    fun forType(senderType: Int): SenderSettingSchema? = schemas[senderType]
}

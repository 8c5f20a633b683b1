/*
 * Declares the serializable settings for each HTTP-based sender type, decoded from the JSON the
 * sender forms store. Every field is a mutable String with a default, so a partial or empty JSON
 * object still decodes. Numbers and flags such as priority or atAll stay as text for the senders
 * to parse. Where a base URL has a default it points at the service's public endpoint, while
 * tokens, keys and webhook URLs default to empty.
 */
package io.github.dalbetor.relay.sender.config

import kotlinx.serialization.Serializable

// The settings of the HTTP sender types, as their forms store them (every value a string, as the
// form fields edit them). Each endpoint has a server field with the public service as default, so
// a setting can point the sender elsewhere.

@Serializable
data class NtfySetting(
    var server: String = "https://ntfy.sh",
    var topic: String = "",
    var title: String = "",
    var priority: String = "",
    var tags: String = "",
    var token: String = "",
)

/**
 * Unlike the types that have a server default, webServer starts empty, so the address comes only
 * from the stored JSON. priority starts as the text "5".
 */
@Serializable
data class GotifySetting(
    var webServer: String = "",
    var token: String = "",
    var title: String = "",
    var priority: String = "5",
)

/**
 * server has no default here either; encryptionType starts as "none", with key and IV kept as
 * plain strings.
 */
@Serializable
data class BarkSetting(
    var server: String = "",
    var group: String = "",
    var level: String = "",
    var sound: String = "",
    var url: String = "",
    var encryptionType: String = "none",
    var encryptionKey: String = "",
    var encryptionIv: String = "",
)

@Serializable
data class TelegramSetting(
    var apiBase: String = "https://api.telegram.org",
    var apiToken: String = "",
    var chatId: String = "",
    var topicId: String = "",
    var parseMode: String = "",
)

@Serializable
data class ServerchanSetting(
    var apiBase: String = "https://sctapi.ftqq.com",
    var sendKey: String = "",
    var channel: String = "",
    var openid: String = "",
)

/**
 * template and channel have non-empty defaults, so an absent key still yields a value.
 */
@Serializable
data class PushplusSetting(
    var apiBase: String = "https://www.pushplus.plus",
    var token: String = "",
    var topic: String = "",
    var template: String = "txt",
    var channel: String = "wechat",
)

@Serializable
data class PushdeerSetting(
    var server: String = "https://api2.pushdeer.com",
    var pushKey: String = "",
)

/**
 * atAll is the text "false" or "true", not a Boolean, and atMobiles is a single string.
 */
@Serializable
data class DingtalkSetting(
    var webhookUrl: String = "",
    var secret: String = "",
    var atAll: String = "false",
    var atMobiles: String = "",
)

@Serializable
data class FeishuSetting(
    var webhook: String = "",
    var secret: String = "",
)

@Serializable
data class WeworkRobotSetting(
    var webHook: String = "",
    var atMobiles: String = "",
)

@Serializable
data class YunhuSetting(
    var apiBase: String = "https://chat-go.jwzhd.com",
    var token: String = "",
    var recvId: String = "",
    var recvType: String = "user",
)

@Serializable
data class MatrixSetting(
    var homeServer: String = "",
    var accessToken: String = "",
    var roomId: String = "",
)

@Serializable
data class WeworkAgentSetting(
    var apiBase: String = "https://qyapi.weixin.qq.com",
    var corpId: String = "",
    var agentId: String = "",
    var secret: String = "",
    var toUser: String = "@all",
)

@Serializable
data class FeishuAppSetting(
    var apiBase: String = "https://open.feishu.cn",
    var appId: String = "",
    var appSecret: String = "",
    var receiveId: String = "",
    var receiveIdType: String = "user_id",
)

@Serializable
data class DingtalkInnerSetting(
    var apiBase: String = "https://api.dingtalk.com",
    var appKey: String = "",
    var appSecret: String = "",
    var userIds: String = "",
)

package io.github.dalbetor.relay.sender.config

import kotlinx.serialization.Serializable

// The settings of the sender types that are not HTTP, as their forms store them (every value a
// string, as the form fields edit them).

/**
 * SMTP: encryption "ssl" (SMTPS) or "starttls"; authType "password" logs in with fromEmail and
 * password, "oauth2" with the token of the device-code flow (tenant and client id, at the
 * authority's endpoints) for authEmail, or fromEmail when that is blank.
 */
@Serializable
data class EmailSetting(
    var smtpHost: String = "",
    var port: String = "465",
    var encryption: String = "ssl",
    var fromEmail: String = "",
    var nickname: String = "",
    var password: String = "",
    var recipients: String = "",
    var title: String = "",
    var authType: String = "password",
    var authEmail: String = "",
    var oauth2TenantId: String = "",
    var oauth2ClientId: String = "",
    var oauth2Authority: String = "https://login.microsoftonline.com",
)

/** simSlot counts from 1; mobiles is a comma list. */
@Serializable
data class SmsSetting(
    var simSlot: String = "1",
    var mobiles: String = "",
)

/** method TCP, UDP or MQTT; outMessageTopic is the MQTT topic. */
@Serializable
data class SocketSetting(
    var method: String = "TCP",
    var address: String = "",
    var port: String = "",
    var outMessageTopic: String = "",
)

package io.github.dalbetor.relay.sender.config

import kotlinx.serialization.Serializable

/**
 * A webhook sender's settings: the URL (webServer), GET or POST, an optional signing secret,
 * the request parameters (webParams, a template; blank sends the default fields) and extra
 * headers. Absent fields decode to these defaults.
 */
@Serializable
data class WebhookSetting(
    var method: String = "POST",
    var webServer: String = "",
    var secret: String = "",
    var webParams: String = "",
    var headers: Map<String, String> = emptyMap(),
)

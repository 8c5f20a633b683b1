/*
 * Serializable holder for a JSON reply with a numeric code, a message and untyped data.
 */
package io.github.dalbetor.relay.sender.result

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * If the reply omits a key, its default applies, so a missing code reads as -1.
 */
@Keep
@Serializable
internal data class FeishuResult(
    var code: Long = -1,
    var msg: String = "",
    var data: JsonElement? = null,
)

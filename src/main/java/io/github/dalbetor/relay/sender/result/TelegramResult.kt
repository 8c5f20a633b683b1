/*
 * Serializable result record whose ok and timestamp default to null and whose message defaults to
 * empty.
 */
package io.github.dalbetor.relay.sender.result

import kotlinx.serialization.Serializable

@Serializable
data class TelegramResult (
    var ok: Boolean? = null,
    var message: String = "",
    var timestamp: Long? = null
)

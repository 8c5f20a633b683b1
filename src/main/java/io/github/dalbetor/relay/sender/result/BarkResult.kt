/*
 * Kotlinx-serializable result whose code defaults to -1 and timestamp to null.
 */
package io.github.dalbetor.relay.sender.result

import kotlinx.serialization.Serializable

@Serializable
data class BarkResult(
    var code: Long = -1,
    var message: String = "",
    var timestamp: Long? = null
)

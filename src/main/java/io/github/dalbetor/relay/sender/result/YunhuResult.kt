/*
 * Serializable code and msg pair; when decoding, absent fields keep -1 and an empty string.
 */
package io.github.dalbetor.relay.sender.result

import kotlinx.serialization.Serializable

@Serializable
data class YunhuResult(
    var code: Long = -1,
    var msg: String = ""
)

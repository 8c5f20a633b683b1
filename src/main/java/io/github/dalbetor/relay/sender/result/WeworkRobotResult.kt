/*
 * Serializable errcode and errmsg pair; when decoding, absent fields keep -1 and an empty string.
 */
package io.github.dalbetor.relay.sender.result

import kotlinx.serialization.Serializable

@Serializable
data class WeworkRobotResult(
    var errcode: Long = -1,
    var errmsg: String = ""
)

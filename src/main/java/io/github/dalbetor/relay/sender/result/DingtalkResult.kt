/*
 * Holds a serializable error code and message, with the code falling back to -1 when absent.
 */
package io.github.dalbetor.relay.sender.result

import kotlinx.serialization.Serializable

@Serializable
data class DingtalkResult(
    var errcode: Long = -1L,
    var errmsg: String = ""
)

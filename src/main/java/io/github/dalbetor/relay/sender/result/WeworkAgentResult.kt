/*
 * Serializable response record where errcode starts at -1 and every other field is empty or null
 * until it is set.
 */
package io.github.dalbetor.relay.sender.result

import kotlinx.serialization.Serializable

@Serializable
data class WeworkAgentResult (
    var errcode: Long = -1,
    var errmsg: String = "",
    var access_token: String? = null,
    var expires_in: Long? = null,
    var msgid: String? = null
)

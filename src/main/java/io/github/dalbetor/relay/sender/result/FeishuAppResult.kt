/*
 * Holds a serializable code and message; the token, expiry and content fields stay null when
 * absent.
 */
package io.github.dalbetor.relay.sender.result

import kotlinx.serialization.Serializable

@Serializable
data class FeishuAppResult(
    var code: Long = -1L,
    var msg: String = "",
    var tenant_access_token: String? = null,
    var expire: Long? = null,
    var content: String? = null
)

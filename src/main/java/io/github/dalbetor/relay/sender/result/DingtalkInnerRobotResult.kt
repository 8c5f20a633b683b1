/*
 * Kotlinx-serializable result with accessToken, expireIn and processQueryKey, each nullable and
 * defaulting to null.
 */
package io.github.dalbetor.relay.sender.result

import kotlinx.serialization.Serializable

@Serializable
data class DingtalkInnerRobotResult(
    var accessToken: String? = null,
    var expireIn: Long? = null,
    var processQueryKey: String? = null
)

/*
 * Serializable reply holding a code and its expiry text; defaults let decoding succeed when keys
 * are absent.
 */
package io.github.dalbetor.relay.contract.remote

import kotlinx.serialization.Serializable

@Serializable
data class BindCodeResponse(
    val code: String = "",
    val expiresAt: String = "",
)

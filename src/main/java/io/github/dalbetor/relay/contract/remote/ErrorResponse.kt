/*
 * Serializable error payload whose message becomes empty text when the field is absent.
 */
package io.github.dalbetor.relay.contract.remote

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val error: String = ""
)

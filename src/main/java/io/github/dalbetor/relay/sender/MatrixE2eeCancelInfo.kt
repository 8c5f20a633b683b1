/*
 * Immutable record of a cancellation: its reason, code, and whether this side cancelled it.
 */
package io.github.dalbetor.relay.sender

data class MatrixE2eeCancelInfo(
    val reason: String,
    val code: String,
    val cancelledByUs: Boolean
)

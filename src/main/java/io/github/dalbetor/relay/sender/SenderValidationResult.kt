package io.github.dalbetor.relay.sender

/** Whether a sender may be enabled; message says what is missing when it may not. */
data class SenderValidationResult(
    val valid: Boolean,
    val message: String = "",
)

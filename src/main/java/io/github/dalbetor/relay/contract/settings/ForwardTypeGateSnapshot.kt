package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

/**
 * Whether each message type is forwarded at all (the pipeline's first stage reads these).
 */
@Serializable
data class ForwardTypeGateSnapshot(
    val smsCodeEnabled: Boolean,
    val smsPlainEnabled: Boolean,
    val appNotifyEnabled: Boolean,
    val callNotifyEnabled: Boolean,
)

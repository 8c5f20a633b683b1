package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null; only the non-null flags are stored.
 */
@Serializable
data class ForwardTypeGateUpdate(
    val smsCodeEnabled: Boolean? = null,
    val smsPlainEnabled: Boolean? = null,
    val appNotifyEnabled: Boolean? = null,
    val callNotifyEnabled: Boolean? = null,
)

/*
 * Serializable snapshot of four required flags, one each for SMS code, plain SMS, app-notify and
 * call-notify messages.
 */
package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

@Serializable
data class MessageTypeGateSnapshot(
    val smsCodeEnabled: Boolean,
    val smsPlainEnabled: Boolean,
    val appNotifyEnabled: Boolean,
    val callNotifyEnabled: Boolean,
)

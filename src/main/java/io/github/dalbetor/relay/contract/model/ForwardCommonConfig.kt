package io.github.dalbetor.relay.contract.model

import io.github.dalbetor.relay.contract.constant.DispatchStrategy

/**
 * Forwarding options shared by all senders: what the default text carries, how senders are
 * chosen (DispatchStrategy), and a template that replaces the default text when not blank.
 */
data class ForwardCommonConfig(
    val includeTime: Boolean = true,
    val includeSender: Boolean = true,
    val includeDeviceName: Boolean = false,
    val dispatchStrategy: Int = DispatchStrategy.BROADCAST_ALL,
    val customTemplate: String = "",
)

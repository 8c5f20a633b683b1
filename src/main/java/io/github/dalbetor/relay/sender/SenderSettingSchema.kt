package io.github.dalbetor.relay.sender

import kotlinx.serialization.Serializable

/**
 * Describes the setting fields for one sender type.
 */
@Serializable
data class SenderSettingSchema(
    val senderType: Int,
    val fields: List<SenderSettingFieldMetadata>,
)

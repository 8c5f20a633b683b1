package io.github.dalbetor.relay.sender

import kotlinx.serialization.Serializable

/** One setting field of a sender type: its JSON key, whether it must be filled, its default. */
@Serializable
data class SenderSettingFieldMetadata(
    val key: String,
    val required: Boolean = false,
    val defaultValue: String = "",
)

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

/** The schemas of the sender types that have one, by sender type. */
object SenderSettingSchemas {
    private val schemas = listOf(
        SenderSettingSchema(
            SenderRuntimeInstaller.TYPE_WEBHOOK,
            listOf(
                SenderSettingFieldMetadata("method", defaultValue = "POST"),
                SenderSettingFieldMetadata("webServer", required = true),
                SenderSettingFieldMetadata("secret"),
                SenderSettingFieldMetadata("webParams"),
            ),
        ),
    ).associateBy { it.senderType }

    fun forType(senderType: Int): SenderSettingSchema? = schemas[senderType]
}

package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

/** Null fields are left as stored. */
@Serializable
data class OverviewSettingsUpdate(
    val cardOrder: List<String>? = null,
    val enabledCardIds: Set<String>? = null,
    val chartType: String? = null,
    val chartWindow: String? = null,
)

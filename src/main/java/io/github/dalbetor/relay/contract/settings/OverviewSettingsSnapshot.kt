package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

/**
 * The overview page's layout as stored: card order, enabled cards, chart type and window. A null
 * field was never stored, so the page uses its own default.
 */
@Serializable
data class OverviewSettingsSnapshot(
    val cardOrder: List<String>?,
    val enabledCardIds: Set<String>?,
    val chartType: String?,
    val chartWindow: String?,
)

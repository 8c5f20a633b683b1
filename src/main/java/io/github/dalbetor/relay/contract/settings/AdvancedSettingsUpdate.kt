/*
 * Serializable advanced-settings update whose single field is nullable and defaults to null when
 * omitted.
 */
package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

@Serializable
data class AdvancedSettingsUpdate(
    val enableSmsBlacklist: Boolean? = null
)

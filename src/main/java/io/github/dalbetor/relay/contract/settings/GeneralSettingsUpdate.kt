/*
 * Serializable settings update with two optional general flags, each defaulting to null when
 * omitted.
 */
package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

@Serializable
data class GeneralSettingsUpdate(
    val moduleEnabled: Boolean? = null,
    val accordionMode: Boolean? = null,
)

/*
 * Immutable channel id and label pair, compared by value as a data class.
 */
package io.github.dalbetor.relay.ui.home.scheduled

internal data class ChannelOption(
    val id: String,
    val label: String
)

package io.github.dalbetor.relay.ui.home.overview

import unnamed.Holder

/**
 * Unless a caller says otherwise, a card is enabled and available.
 */
data class HomeCardSpec(
    val id: String,
    val titleRes: Int,
    val icon: Holder,
    val enabledByDefault: Boolean = true,
    val available: Boolean = true,
)

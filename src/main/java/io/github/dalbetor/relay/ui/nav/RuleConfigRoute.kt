package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

/**
 * Navigation route for the rule configuration screen.
 * `id` identifies the rule and `origin` names where the route was opened from.
 */
@Serializable
data class RuleConfigRoute(
    val id: Long = 0L,
    val origin: String = "settings",
)

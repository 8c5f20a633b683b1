/*
 * Serializable route whose only argument, origin, defaults to "advanced" when the caller omits it.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
data class SenderTypeRoute(
    val origin: String = "advanced",
)

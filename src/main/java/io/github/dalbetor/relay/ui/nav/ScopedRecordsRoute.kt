/*
 * Serializable route whose only field, origin, defaults to the string "advanced".
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
data class ScopedRecordsRoute(
    val origin: String = "advanced",
)

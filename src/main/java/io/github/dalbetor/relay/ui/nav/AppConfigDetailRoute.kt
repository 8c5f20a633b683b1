/*
 * Serializable route carrying a required package name and an origin that defaults to "apps".
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
data class AppConfigDetailRoute(
    val packageName: String,
    val origin: String = "apps",
)

/*
 * Serializable route holding a package name and an origin tag that defaults to "apps".
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
data class AppForwardFilterRoute(
    val packageName: String,
    val origin: String = "apps",
)

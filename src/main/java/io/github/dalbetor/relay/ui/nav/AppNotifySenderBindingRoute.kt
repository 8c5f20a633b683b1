/*
 * Serializable route with the same fields as the forward filter route: a package name and an
 * origin defaulting to "apps".
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
data class AppNotifySenderBindingRoute(
    val packageName: String,
    val origin: String = "apps",
)

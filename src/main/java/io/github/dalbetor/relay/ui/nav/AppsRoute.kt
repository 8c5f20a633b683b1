/*
 * Serializable singleton route that takes no arguments and so carries no state.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
object AppsRoute

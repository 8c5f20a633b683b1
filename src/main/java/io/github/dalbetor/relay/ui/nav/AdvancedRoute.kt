/*
 * Serializable singleton route with no arguments, usable as a type-safe navigation destination.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
object AdvancedRoute

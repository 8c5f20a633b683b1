/*
 * Serializable singleton with no fields, so it carries no arguments when encoded.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
object MainRoute

/*
 * Serializable singleton with no fields, so encoding it carries no arguments.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
object FaqRoute

/*
 * Serializable route with one origin string that defaults to "advanced".
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable data class SendersRoute(val origin: String = "advanced")

/*
 * Serializable singleton with no properties, so it has no arguments to encode.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
object ForwardKeepAliveRoute

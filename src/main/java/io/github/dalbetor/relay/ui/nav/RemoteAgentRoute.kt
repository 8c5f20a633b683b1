package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

/** Navigation route for the remote-agent screen. */
@Serializable
object RemoteAgentRoute

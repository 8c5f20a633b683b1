package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

/** Navigation route for the overview screen. */
@Serializable
object OverviewRoute

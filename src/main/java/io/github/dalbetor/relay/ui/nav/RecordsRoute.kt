package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

/** Navigation route for the records screen. */
@Serializable
object RecordsRoute

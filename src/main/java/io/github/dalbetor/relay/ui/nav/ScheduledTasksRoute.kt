/*
 * Serializable singleton with no arguments; its one instance holds no per-use state.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
object ScheduledTasksRoute

/*
 * Serializable singleton object with no properties, so it carries no arguments.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
object ScheduledReminderRoute

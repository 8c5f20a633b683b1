/*
 * Serializable singleton route that carries no arguments, so one shared instance.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable object SettingsRoute

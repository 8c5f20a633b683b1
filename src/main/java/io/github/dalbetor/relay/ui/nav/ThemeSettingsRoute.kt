/*
 * Serializable route object without arguments, so one shared instance serves.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
object ThemeSettingsRoute

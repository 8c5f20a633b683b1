package io.github.dalbetor.relay.ui.home.settings

/**
 * Only the Play flavor yields an update event; other flavors get null.
 */
internal fun resolvePreferredUpdateEvent(isPlayFlavor: Boolean): SettingsEvent? =
    if (isPlayFlavor) SettingsEvent.StartPlayUpdate else null

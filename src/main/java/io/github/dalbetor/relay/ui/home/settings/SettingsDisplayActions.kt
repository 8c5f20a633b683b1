/*
 * Holds the callback invoked with a selected language tag string.
 */
package io.github.dalbetor.relay.ui.home.settings

internal data class SettingsDisplayActions(
    val onLanguageSelected: (String) -> Unit,
)

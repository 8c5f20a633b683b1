/*
 * Pairs a settings backup event with a Long id, so equal events with different ids stay distinct.
 */
package io.github.dalbetor.relay.ui.home.settings

internal data class PendingSettingsBackupEvent(
    val id: Long,
    val event: SettingsBackupEvent,
)

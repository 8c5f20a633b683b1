/*
 * Records which backup-inspection and restore event ids have been bound, immutably via copy, so
 * callers can tell whether a given event id still needs its dialog initialized.
 */
package io.github.dalbetor.relay.ui.home.settings

internal data class SettingsBackupDialogEventBindings(
    val backupInspectionEventId: Long? = null,
    val restoreEventId: Long? = null,
) {
    fun bindBackupInspection(eventId: Long): SettingsBackupDialogEventBindings =
        copy(backupInspectionEventId = eventId)

    fun bindRestore(eventId: Long): SettingsBackupDialogEventBindings =
        copy(restoreEventId = eventId)

    fun clearBackupInspection(): SettingsBackupDialogEventBindings =
        copy(backupInspectionEventId = null)

    fun clearRestore(): SettingsBackupDialogEventBindings =
        copy(restoreEventId = null)

    /**
     * Null never equals an id, so after a clear any id needs initialization.
     */
    fun needsBackupInspectionInitialization(eventId: Long): Boolean =
        backupInspectionEventId != eventId

    fun needsRestoreInitialization(eventId: Long): Boolean =
        restoreEventId != eventId
}

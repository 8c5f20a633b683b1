/*
 * Stores a new boundedSettings value and applies the returned snapshot to the settings cell, then
 * reschedules the next battery reminder if the reminder is on.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import android.content.Context

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import io.github.dalbetor.relay.feature.reminder.BatteryReminderSchedulerFacade

import unnamed.SettingsStateCell

private suspend fun updateBoundedSettings(
    repository: SettingsPreferencesRepository,
    bounded: Int,
    current: SpecialAlertSettingsSnapshot,
    context: Context,
    settings: SettingsStateCell
) {
    val snapshot = repository.updateSpecialAlertSettings(SpecialAlertSettingsUpdate(boundedSettings = bounded))
    applySpecialAlertSnapshot(settings, snapshot)
    // The check reads the caller's current snapshot, not the one just returned; when the reminder
    // is off, no scheduler call is made.
    if (current.lowBatteryReminderEnabled) {
        BatteryReminderSchedulerFacade.scheduleNext(context, "threshold_update", true)
    }
}

/*
 * Saves the low battery reminder switch, pushes the returned snapshot into the settings cell, then
 * brings the reminder scheduler in line with the new state and calls notifySaved on both paths.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import android.content.Context

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import io.github.dalbetor.relay.feature.reminder.BatteryReminderSchedulerFacade

import kotlinx.coroutines.Job

import unnamed.SettingsStateCell

private suspend fun applyReminderToggle(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    context: Context,
    notifySaved: () -> Job,
    settings: SettingsStateCell
) {
    val snapshot = repository.updateSpecialAlertSettings(
        SpecialAlertSettingsUpdate(lowBatteryReminderEnabled = enabled)
    )
    applySpecialAlertSnapshot(settings, snapshot)
    // The store write and the snapshot apply both finish before either scheduler call, so the
    // scheduler only acts after the new flag is saved; turning the reminder on schedules the next
    // run directly.
    if (enabled) {
        BatteryReminderSchedulerFacade.scheduleNext(context, "ui_toggle", true)
        notifySaved()
    } else {
        // Turning the reminder off resyncs the scheduler and clears leftover runtime flags
        BatteryReminderSchedulerFacade.syncFromPrefs(context, "ui_toggle")
        repository.clearBatteryReminderRuntimeFlags(true)
        notifySaved()
    }
}

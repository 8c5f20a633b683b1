/*
 * Saves the charging-alert flag, publishes the returned snapshot to the settings cell, then
 * adjusts battery reminder scheduling. Enabling schedules the next reminder; disabling resyncs the
 * scheduler and clears the charging runtime flags.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import android.content.Context
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import io.github.dalbetor.relay.feature.reminder.BatteryReminderSchedulerFacade
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

internal suspend fun applyChargingToggle(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    context: Context,
    notifySaved: () -> Job,
    settings: SettingsStateCell
) {
    val snapshot = repository.updateSpecialAlertSettings(
        SpecialAlertSettingsUpdate(chargingEnabled = enabled)
    )
    settings.value = snapshot
    // Each branch ends with notifySaved, so the notice comes only after the scheduler work.
    if (enabled) {
        BatteryReminderSchedulerFacade.scheduleNext(context, "ui_toggle_charging", true)
        notifySaved()
    } else {
        // Runs only after the update has returned, so the stored flag is already false when the
        // scheduler syncs.
        BatteryReminderSchedulerFacade.syncFromPrefs(context, "ui_toggle_charging")
        repository.clearBatteryReminderRuntimeFlags(clearCharging = true)
        notifySaved()
    }
}

/*
 * Saves the full-battery alert flag and publishes the returned snapshot to the settings cell.
 * Enabling then schedules the next battery reminder, while disabling resyncs the scheduler and
 * clears only the full-battery runtime flags.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import android.content.Context
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import io.github.dalbetor.relay.feature.reminder.BatteryReminderSchedulerFacade
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

internal suspend fun applyFullBatteryToggle(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    context: Context,
    notifySaved: () -> Job,
    settings: SettingsStateCell
) {
    val snapshot = repository.updateSpecialAlertSettings(
        SpecialAlertSettingsUpdate(fullBatteryEnabled = enabled)
    )
    settings.value = snapshot
    // Each branch calls notifySaved last, after the scheduler work for that case.
    if (enabled) {
        BatteryReminderSchedulerFacade.scheduleNext(context, "ui_toggle_full", true)
        notifySaved()
    } else {
        // Runs after the awaited update, so the scheduler sees the disabled flag already saved.
        BatteryReminderSchedulerFacade.syncFromPrefs(context, "ui_toggle_full")
        repository.clearBatteryReminderRuntimeFlags(clearFull = true)
        notifySaved()
    }
}

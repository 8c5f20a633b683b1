/*
 * Saves a text value into the record settings field that matches the selected tab.
 */
package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.RecordSettingsUpdate
import unnamed.IntStateValue

internal suspend fun updateRecordValue(
    repository: SettingsPreferencesRepository,
    value: String,
    selectedRecordTab: IntStateValue
) {
    // Indexes 0, 1 and 2 pick the sms, notification and notification content values; any other
    // index, for example 4, writes otpNotificationValue.
    val update = when (selectedRecordTabIndex(selectedRecordTab)) {
        0 -> RecordSettingsUpdate(smsValue = value)
        1 -> RecordSettingsUpdate(notificationValue = value)
        2 -> RecordSettingsUpdate(notificationContentValue = value)
        else -> RecordSettingsUpdate(otpNotificationValue = value)
    }
    repository.updateRecordSettings(update)
}

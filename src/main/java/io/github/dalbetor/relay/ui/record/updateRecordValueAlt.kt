/*
 * Saves a text value into the record settings field chosen by the selected tab index.
 */
package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.RecordSettingsUpdate
import unnamed.IntStateValue

internal suspend fun updateRecordValueAlt(
    repository: SettingsPreferencesRepository,
    value: String,
    selectedRecordTab: IntStateValue
) {
    // Indexes 0, 1 and 2 set smsValue, notificationValue and notificationContentValue; every other
    // index, negatives included, sets otpNotificationValue.
    val update = when (selectedRecordTabIndex(selectedRecordTab)) {
        0 -> RecordSettingsUpdate(smsValue = value)
        1 -> RecordSettingsUpdate(notificationValue = value)
        2 -> RecordSettingsUpdate(notificationContentValue = value)
        else -> RecordSettingsUpdate(otpNotificationValue = value)
    }
    repository.updateRecordSettings(update)
}

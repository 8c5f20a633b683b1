/*
 * Checks that a special-alert update made through SettingsRepository reaches the preference store
 * under the keys the backup snapshot exports.
 */
package io.github.dalbetor.relay.data.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSourceImpl
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    @Test
    fun specialAlertUpdateIsInTheBackupSnapshot() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val repository = SettingsRepository(context, PreferenceDataSourceImpl(context))

        repository.updateSpecialAlertSettings(
            SpecialAlertSettingsUpdate(lowBatteryReminderEnabled = true, lowBatteryThreshold = 35),
        )

        // The backup reads the store itself, under the keys the restore registry knows.
        val backup = AppPreferencesDataStore.snapshotForBackup(context)
        // The snapshot holds values as strings: true becomes "true" and the threshold 35 becomes
        // "35".
        assertEquals("true", backup["pref_low_battery_reminder_enable"])
        assertEquals("35", backup["pref_low_battery_threshold"])
    }
}

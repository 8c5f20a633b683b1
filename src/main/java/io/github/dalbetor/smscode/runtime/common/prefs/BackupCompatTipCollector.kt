/*
 * Adapts a Preferences stream into a Boolean stream by reading the pref_backup_compat_tip_shown
 * flag from each snapshot it receives.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

internal class BackupCompatTipCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key emits false instead of skipping the snapshot.
        collector.emit(value[booleanPreferencesKey("pref_backup_compat_tip_shown")] ?: false)
    }
}

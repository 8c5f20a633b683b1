package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: each collector starts its own upstream collection, and a missing key reads as false,
 * so a fresh store reports the tip unshown.
 */
internal class BackupCompatTipShownFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Maps every stored preferences snapshot to the tip flag and forwards it downstream.
        upstream.collect { preferences ->
            collector.emit(preferences[AppPreferencesDataStore.KEY_BACKUP_COMPAT_TIP_SHOWN] ?: false)
        }
    }
}

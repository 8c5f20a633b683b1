/*
 * Returns AppPreferencesDataStore's backup snapshot of app preferences as a map of string keys to
 * string values.
 */
package io.github.dalbetor.relay.ui.home.settings

import android.app.Application

import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore

internal suspend fun performBackupPrefs(context: Application): Map<String, String> {
    return AppPreferencesDataStore.snapshotForBackup(context)
}

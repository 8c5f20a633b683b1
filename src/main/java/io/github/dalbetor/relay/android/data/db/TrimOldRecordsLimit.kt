/*
 * Reads the string preference stored under prefKey, passing fallback as the default value.
 */
package io.github.dalbetor.relay.android.data.db

import android.content.Context

import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore

internal suspend fun trimOldRecordsLimit(
    context: Context,
    prefKey: String,
    fallback: String,
): String {
    return AppPreferencesDataStore.getString(context, prefKey, fallback)
}

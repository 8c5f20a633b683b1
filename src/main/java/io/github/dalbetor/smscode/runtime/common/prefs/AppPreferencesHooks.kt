/*
 * Declares the hooks the preference store calls: coerceBoolean may change a boolean before it is
 * written, publishRemoteEntries writes entries through a SharedPreferences editor, and
 * verifyRemoteSync checks those preferences afterwards.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's preference rules (implemented by relay.android.prefs.RelayPreferenceHooks): which
 * boolean values may be stored, which entries are copied to the remote preferences, and a check
 * that runs after the copy.
 */
interface AppPreferencesHooks {
    fun coerceBoolean(key: String, value: Boolean): Boolean

    suspend fun publishRemoteEntries(context: Context, editor: SharedPreferences.Editor)

    suspend fun verifyRemoteSync(context: Context, prefs: SharedPreferences)
}
